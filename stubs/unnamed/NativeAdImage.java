// Stand-in for the Google Mobile Ads SDK's NativeAd and its Image: one picture of a native ad.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdImage {

    public abstract static class NativeAdImageItem {

        public abstract Drawable getDrawable();
    }
}
