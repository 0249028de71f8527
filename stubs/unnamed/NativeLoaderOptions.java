// Stand-in for the Google Mobile Ads SDK's NativeAdOptions and their builder: nothing is loaded.
package unnamed;

public class NativeLoaderOptions {

    public static class NativeLoaderOptionsBuilder {

        public NativeLoaderOptionsBuilder setAdOptions(NativeAdOptions adOptions) {
            return this;
        }

        public NativeLoaderOptions build() {
            return new NativeLoaderOptions();
        }
    }
}
