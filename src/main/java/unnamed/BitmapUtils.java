package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * Scales src so that it covers width x height, keeping its aspect ratio, and cuts out the
     * centre: the result is exactly width x height, with the overflow trimmed equally from both
     * sides.
     */
    public static Bitmap centerCropBitmap(Bitmap src, int width, int height) {
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
