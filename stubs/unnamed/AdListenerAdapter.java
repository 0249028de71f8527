// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks of a load, each empty unless
// overridden.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListenerAdapter {

    /** The error code of a load that found no ad (the SDK's "no fill"). */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    /** Answers a load on the main looper with onAdFailedToLoad(no fill), as a load with no ad would. */
    static void postNoFill(final AdListenerAdapter target) {
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
