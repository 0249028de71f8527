// Stand-in for the Google Mobile Ads SDK's banner AdView: its load always fails (no ad to show),
// so the app's own no-ad path runs.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

    /** Answers on the main looper with onAdFailedToLoad(no fill). */
    public void loadAd(AdRequest request) {
        final AdListenerAdapter target = this.listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onAdFailedToLoad(AdListenerAdapter.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
