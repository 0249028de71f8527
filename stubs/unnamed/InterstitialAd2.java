// Stand-in for the Google Mobile Ads SDK's InterstitialAd: its load always fails (no ad to show),
// so it is never loaded and the app's own no-ad path runs.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd2 {

    private AdListenerAdapter listener;

    public InterstitialAd2(Context context) {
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

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
