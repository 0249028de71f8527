// Stand-in for the Google Mobile Ads SDK's video options and their builder: nothing is played.
package unnamed;

public class NativeAdOptions {

    public static class NativeAdOptionsBuilder {

        public NativeAdOptionsBuilder setStartMuted(boolean startMuted) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
