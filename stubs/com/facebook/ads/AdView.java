// Stand-in for the Facebook Audience Network SDK's AdView: a banner view whose load always fails
// (no ad to show), so the app's own no-ad path runs.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, this.listener);
    }
}
