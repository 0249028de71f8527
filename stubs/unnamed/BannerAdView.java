// Stand-in for the Google Mobile Ads SDK's banner AdView: its load always fails (no ad to show),
// so the app's own no-ad path runs.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {

    private AdListenerAdapter listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListenerAdapter.postNoFill(this.listener);
    }
}
