// Stand-in for the Google Mobile Ads SDK's InterstitialAd: its load always fails (no ad to show),
// so it is never loaded and the app's own no-ad path runs.
package unnamed;

import android.content.Context;

public class InterstitialAd2 {

    private AdListenerAdapter listener;

    public InterstitialAd2(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListenerAdapter.postNoFill(this.listener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
