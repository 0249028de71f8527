// Stand-in for the Facebook Audience Network SDK's InterstitialAd: its load always fails (no ad
// to show), so the app's own no-ad path runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper with onError, as a load with no fill would. */
    public void loadAd() {
        final InterstitialAdListener target = this.listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onError(InterstitialAd.this, new AdError("No fill"));
                }
            });
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
