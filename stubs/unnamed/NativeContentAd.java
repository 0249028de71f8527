// Stand-in for the Google Mobile Ads SDK's NativeContentAd: the assets of a loaded content ad.
// No load ever succeeds here, so none is made.
package unnamed;

import java.util.List;

public abstract class NativeContentAd {

    public interface NativeContentAdListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();

    public abstract List<NativeAdImage.NativeAdImageItem> getImages();

    public abstract NativeAdImage.NativeAdImageItem getLogo();
}
