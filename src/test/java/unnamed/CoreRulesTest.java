package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void formatTimeGivesMinutesAndSeconds() {
        assertEquals("00:00", MediaUtils.formatTime(0));
        // The part below a whole second is dropped.
        assertEquals("00:00", MediaUtils.formatTime(999));
        assertEquals("01:05", MediaUtils.formatTime(65000));
        assertEquals("10:00", MediaUtils.formatTime(600000));
    }

    @Test
    public void centerCropScalesToCoverAndKeepsTheCentre() {
        // Red 60 px bands at both sides, blue in between.
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(src).drawRect(60, 0, 140, 100, paint);

        // Covering 50x50 halves the source to 100x50 and the centre cut keeps source columns
        // 50..150, so 5 red columns remain at each side (an unscaled cut would be all blue).
        Bitmap out = BitmapUtils.centerCropBitmap(src, 50, 50);

        assertEquals(50, out.getWidth());
        assertEquals(50, out.getHeight());
        for (int x = 0; x < 50; x++) {
            int expected = (x < 5 || x >= 45) ? Color.RED : Color.BLUE;
            for (int y = 0; y < 50; y++) {
                assertEquals("pixel " + x + "," + y, expected, out.getPixel(x, y));
            }
        }
    }
}
