/*
 * Paints a light grey ring and a white arc over it, both strokes 4 dp wide, inside a square whose
 * side is the view's shorter side, placed at the top-left corner. updateProgress stores a clamped
 * percent and invalidates, and onDraw turns that percent into the arc's sweep.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress ring: a grey track with an arc from the top covering the progress,
 * 0 to 100.
 */
public class FreshDownloadView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.WHITE);
    }

    /**
     * Shows progress percent (clamped to 0..100) and redraws.
     */
    public void updateProgress(int progress) {
        // Clamping keeps the sweep within one turn: 130 is drawn as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole ring
        // inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees starts at twelve o'clock and the sweep runs clockwise: 25 gives 90 degrees,
        // ending at three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arcPaint);
    }
}
