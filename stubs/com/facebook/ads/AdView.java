// Stand-in for the Facebook Audience Network SDK's AdView: a banner view whose load always fails
// (no ad to show), so the app's own no-ad path runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper with onError, as a load with no fill would. */
    public void loadAd() {
        final AdListener target = this.listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onError(AdView.this, new AdError("No fill"));
                }
            });
        }
    }
}
