/*
 * Paints one anti-aliased circle in a colour that starts as blue and is replaced through
 * setWaveColor, which also asks for a redraw so the new colour shows.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A disc filled with the wave colour, drawn behind the export's progress ring.
 */
public class CircularFillableLoaders extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.BLUE);
    }

    public void setWaveColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side makes the disc as large as fits: a 200 x 120 view gets radius 60,
        // centred at (100, 60), touching the top and bottom.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
    }
}
