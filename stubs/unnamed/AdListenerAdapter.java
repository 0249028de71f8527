// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks of a load, each empty unless
// overridden.
package unnamed;

public abstract class AdListenerAdapter {

    /** The error code of a load that found no ad (the SDK's "no fill"). */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
