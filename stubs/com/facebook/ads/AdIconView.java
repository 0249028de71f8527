// Stand-in for the Facebook Audience Network SDK's AdIconView: the native ad's icon slot in a
// layout; it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
