// Stand-in for the Facebook Audience Network SDK's MediaView: the native ad's media slot in a
// layout; it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
