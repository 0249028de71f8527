// Stand-in for a GPU image-filter library's renderer: draws the frame on a Canvas through the
// transition's colour matrix instead of through OpenGL.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class FaceRenderer {

    private Transition transition;
    private Bitmap frame;

    public FaceRenderer(Context context) {
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the frame's size holding the filtered frame, or null when
     * no frame is set (for example when the file could not be decoded). With no transition the
     * frame is copied unchanged.
     */
    public Bitmap render() {
        if (this.frame == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(this.frame.getWidth(), this.frame.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (this.transition != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(this.transition.getColorMatrix()));
        }
        new Canvas(result).drawBitmap(this.frame, 0, 0, paint);
        return result;
    }
}
