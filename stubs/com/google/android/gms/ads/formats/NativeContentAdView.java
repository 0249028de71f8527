// Stand-in for the Google Mobile Ads SDK's NativeContentAdView: a frame that keeps the views a
// layout uses for each asset of a content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.NativeContentAd;

public class NativeContentAdView extends FrameLayout {

    private View headlineView, imageView, bodyView, callToActionView, logoView, advertiserView;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return this.headlineView;
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public View getImageView() {
        return this.imageView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getBodyView() {
        return this.bodyView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getCallToActionView() {
        return this.callToActionView;
    }

    public void setLogoView(View view) {
        this.logoView = view;
    }

    public View getLogoView() {
        return this.logoView;
    }

    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public View getAdvertiserView() {
        return this.advertiserView;
    }

    /** Nothing tracks clicks or impressions here, so the ad is not kept. */
    public void setNativeAd(NativeContentAd ad) {
    }
}
