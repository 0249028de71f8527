// Stand-in for the Google Mobile Ads SDK's AdLoader and its builder: every load fails (no ad to
// show), so the content-ad callback never runs and the app's own no-ad path does.
package unnamed;

import android.content.Context;

public class NativeAdLoader {

    private final AdListenerAdapter listener;

    private NativeAdLoader(AdListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListenerAdapter.postNoFill(this.listener);
    }

    public static class NativeAdLoaderBuilder {

        private AdListenerAdapter listener;

        public NativeAdLoaderBuilder(Context context, String adUnitId) {
        }

        public NativeAdLoaderBuilder forContentAd(NativeContentAd.NativeContentAdListener contentListener) {
            return this;
        }

        public NativeAdLoaderBuilder withNativeAdOptions(NativeLoaderOptions options) {
            return this;
        }

        public NativeAdLoaderBuilder withAdListener(AdListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this.listener);
        }
    }
}
