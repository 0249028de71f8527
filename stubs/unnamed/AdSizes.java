// Stand-in for the Google Mobile Ads SDK's AdSize: the banner sizes the code names.
package unnamed;

public enum AdSizes {
    LARGE_BANNER, MEDIUM_RECTANGLE, SMART_BANNER
}
