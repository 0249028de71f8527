// Stand-in for the Facebook Audience Network SDK's NativeAdListener: banner callbacks plus media.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
