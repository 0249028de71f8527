// Stand-in for the Facebook Audience Network SDK's InterstitialAd: its load always fails (no ad
// to show), so the app's own no-ad path runs.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, this.listener);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
