// Stand-in for the zcw ToggleButton widget: an on/off switch drawn as a rounded track with a
// round knob; a tap flips it and tells the OnToggleChanged listener.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    /** Told the new state after each tap. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** Switches the button off without telling the listener. */
    public void c() {
        this.on = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        this.on = !this.on;
        invalidate();
        if (this.listener != null) {
            this.listener.onToggle(this.on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 50 x 30 dp switch.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(50 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        this.paint.setColor(this.on ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(this.on ? w - r : r, r, r * 0.8f, this.paint);
    }
}
