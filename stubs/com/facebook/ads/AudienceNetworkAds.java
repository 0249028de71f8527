// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: SDK start-up, which has
// nothing to set up here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    /** No separate ads process exists here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
