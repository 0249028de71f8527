// Stand-in for the Facebook Audience Network SDK's AdError: the reason a load failed.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /** Answers the ad's load on the main looper with onError, as a load with no fill would. */
    static void postNoFill(final Ad ad, final AdListener target) {
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onError(ad, new AdError("No fill"));
                }
            });
        }
    }
}
