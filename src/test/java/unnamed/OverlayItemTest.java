/*
 * Checks how an overlay item is placed, moved and hit-tested on a 1080x1920 view. Each test builds
 * a 200x100 item at (50, 30) and sends it a transform to (500, 500). The first accepted call
 * adopts the bitmap's size at its given origin and ignores those coordinates; later calls move the
 * center only if at least 100 px stay inside the view. Icon hit areas exist only once a bordered
 * draw has computed them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayItemTest {

    /** A 200x100 item at (50, 30) on a 1080x1920 view, placed by its first accepted call. */
    private static OverlayItem placedItem(Bitmap leftIcon) {
        OverlayItem item = new OverlayItem(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888),
                new int[]{50, 30}, 1080, 1920, leftIcon, 0xFFFFFFFF, 2, 4);
        // The first call fixes the item's place, so every test starts from the same 50..250 by
        // 30..130 box.
        assertTrue(item.applyTransform(transform(500, 500)));
        return item;
    }

    private static OverlayItem.ItemTransform transform(float x, float y) {
        OverlayItem.ItemTransform t = new OverlayItem.ItemTransform();
        // Only x and y carry values; every other slot is false or 0.
        t.setAll(x, y, false, 0, false, 0, 0, false, 0);
        return t;
    }

    @Test
    public void firstAcceptedCallTakesTheBitmapSizeAtItsOriginWithEdgesIncluded() {
        OverlayItem item = placedItem(null);
        // Center of the box 50..250 by 30..130.
        assertEquals(150, item.getCenterX(), 0);
        assertEquals(80, item.getCenterY(), 0);
        assertEquals(1, item.getScaleX(), 0);
        // Edges count as inside; anything past them, even by 0.1 px, does not.
        assertTrue(item.containsPoint(50, 30));
        assertTrue(item.containsPoint(250, 130));
        assertFalse(item.containsPoint(49.9f, 30));
        assertFalse(item.containsPoint(250, 130.1f));
    }

    @Test
    public void aMoveLeavingLessThan100PxInsideIsRejectedAndKeepsThePlace() {
        OverlayItem item = placedItem(null);
        // Half width 100: center 1081 puts the left edge at 981, past 1080 - 100.
        assertFalse(item.applyTransform(transform(1081, 500)));
        // A rejected move leaves both center and box unchanged.
        assertEquals(150, item.getCenterX(), 0);
        assertTrue(item.containsPoint(50, 30));
        // Bottom edge at 99 is above 100.
        assertFalse(item.applyTransform(transform(500, 49)));
        assertEquals(80, item.getCenterY(), 0);
        // Left edge exactly at 980 is allowed; the item keeps its size.
        assertTrue(item.applyTransform(transform(1080, 500)));
        // The new box spans 980..1180 by 450..550, and the old box is no longer hit.
        assertTrue(item.containsPoint(980, 450));
        assertTrue(item.containsPoint(1180, 550));
        assertFalse(item.containsPoint(250, 130));
    }

    @Test
    public void iconHitAreasExistOnlyAfterABorderedDraw() {
        OverlayItem item = placedItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        item.setBorder(true);
        // Before any draw there is no hit area, even on the icon's corner.
        assertFalse(item.hitsLeftIcon(46, 26));
        item.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // A 40 px square centered on the border's top-left corner (50 - 4, 30 - 4).
        assertTrue(item.hitsLeftIcon(46, 26));
        // (26, 6) is the area's top-left corner, 20 px up and left of the border corner.
        assertTrue(item.hitsLeftIcon(26, 6));
        // At x 66, 20 px right of the corner, the point falls outside the icon's area.
        assertFalse(item.hitsLeftIcon(66, 26));
        // The top-right border corner (250 + 4, 30 - 4) is not hit as a right icon.
        assertFalse(item.hitsRightIcon(254, 26));
    }
}
