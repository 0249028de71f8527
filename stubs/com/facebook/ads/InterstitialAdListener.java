// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: load callbacks plus
// shown and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
