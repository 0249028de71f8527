/*
 * Checks the editor's Text tab end to end under Robolectric. It covers opening the text dialog,
 * the dialog's font, colour, alignment, shadow and opacity controls, and the text sticker that
 * Done adds to the editor's sticker layer. Each test starts from openTextTab, which fills the
 * selection from the camera folder, builds the editor and turns the pager to page 7. The helpers
 * open the dialog through the add-text button and idle the main looper after each click, so posted
 * work such as list layout and dialog dismissal has finished before assertions read the views. box
 * renders a view offscreen to find where its pixels, or its pixels of one colour, are drawn.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import unnamed.ImageData;
import unnamed.TextEditorFragment;
import unnamed.TextStickerView;
import unnamed.FontAssets;

/**
 * The Text tab (page 7 of the editor's ViewPager): the text dialog and the text stickers it makes.
 * A phone's density: at mdpi the sticker layer is 111 px tall, and a sticker item must reach 100 px
 * into the layer on each side (OverlayItem), so a one-line text sticker could never be placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class TextTabTest {

    /**
     * A fresh editor for each test, built by openTextTab.
     */
    private AnimationActivity1 editor;

    /** Selects the camera folder's photos as Start_Activity does, opens the editor on the Text tab. */
    @Before
    public void openTextTab() throws Exception {
        TestDevice.install(3, true);
        MyApplication app = MyApplication.getInstance();
        // Reloads media so the folder lookup below sees the rows that install just registered.
        app.reloadMedia(app);
        for (ImageData photo : app.getPhotosInBucket(app.getCurrentFolder())) {
            app.addPhoto(photo);
        }
        // Built without an intent, relying on the selection already held by the app singleton.
        editor = Robolectric.buildActivity(AnimationActivity1.class).setup().get();
        ((ViewPager) editor.findViewById(R.id.mainVPager)).setCurrentItem(7);
        // Lets the page change and its layout finish before a test clicks anything.
        idle();
    }

    @Test
    public void addTextPausesPreviewAndOpensDialogWithDefaults() {
        // The preview is playing before the dialog opens, so the pause that follows comes from
        // opening it.
        assertFalse(editor.playback.isPaused());
        Dialog dialog = openDialog();
        assertTrue(editor.playback.isPaused());
        assertTrue(dialog.isShowing());
        TextView preview = dialog.findViewById(R.id.afltext);
        assertEquals(Color.WHITE, ((EditText) dialog.findViewById(R.id.edtext)).getCurrentTextColor());
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
        // Only the horizontal bits of gravity are compared; the vertical part may be anything.
        assertEquals(Gravity.CENTER_HORIZONTAL, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(1.6f, preview.getShadowRadius(), 0);
        // A copy of the preview's paint with only the typeface swapped. Equal widths for the same
        // string show that the asset font is the one in use.
        Paint font = new Paint(preview.getPaint());
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), FontAssets.fontName));
        assertEquals(font.measureText("Wide Text"), preview.getPaint().measureText("Wide Text"), 0.01);
    }

    @Test
    public void typingFontsAndColourPanel() throws Exception {
        Dialog dialog = openDialog();
        EditText text = dialog.findViewById(R.id.edtext);
        TextView preview = dialog.findViewById(R.id.afltext);
        text.setText("Hello");
        // Text typed in the edit box is mirrored into the preview.
        assertEquals("Hello", preview.getText().toString());

        dialog.findViewById(R.id.ivchangefont).performClick();
        idle();
        RecyclerView fonts = dialog.findViewById(R.id.rvtext);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // One list item per file in assets/fonts.
        assertEquals(editor.getAssets().list("fonts").length, fonts.getAdapter().getItemCount());
        float width = preview.getPaint().measureText("Hello");
        // Only children the RecyclerView has laid out are searched, so the DejaVuSerif item has to
        // be among the visible ones.
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if (((TextView) fonts.getChildAt(i)).getText().toString().equals("DejaVuSerif")) {
                fonts.getChildAt(i).performClick();
            }
        }
        // A different width for "Hello" shows that the typeface changed.
        assertNotEquals(width, preview.getPaint().measureText("Hello"), 0.01);

        dialog.findViewById(R.id.ivchangecolor).performClick();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llColor).getVisibility());
        // Opening the colour panel hides the font list.
        assertEquals(View.GONE, fonts.getVisibility());
        Gallery colours = dialog.findViewById(R.id.recyclerViewTxtColor);
        assertEquals(TextEditorFragment.getColorPalette().size(), colours.getAdapter().getCount());
        assertEquals(TextEditorFragment.getColorPalette().size(),
                ((Gallery) dialog.findViewById(R.id.recyclerViewTxtBGColor)).getAdapter().getCount());
        // The pattern row has 20 entries, independent of the palette size.
        assertEquals(20, ((Gallery) dialog.findViewById(R.id.recyclerViewTxtPatternBGColor)).getAdapter().getCount());
        // Palette index 1 is expected to turn the text black.
        colours.setSelection(1);
        idle();
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        // The picked swatch is framed in its own row.
        assertEquals(ContextCompat.getColor(editor, R.color.colorAccent),
                ((ColorDrawable) colours.getSelectedView().getBackground()).getColor());
    }

    @Test
    public void doneMakesSelectedTextStickerAndCrossMakesNone() {
        int children = editor.stickerLayer.getChildCount();
        Dialog dialog = openDialog();
        // Two lines, so the rendered thumbnail has to be taller than 1.5 line heights.
        done(dialog, "Two\nlines");
        assertFalse(dialog.isShowing());
        assertEquals(children + 1, editor.stickerLayer.getChildCount());
        // The new sticker is appended after the existing children.
        View sticker = editor.stickerLayer.getChildAt(children);
        assertTrue(sticker instanceof TextStickerView);
        // The new sticker becomes the selected overlay and is tracked in stickerViews.
        assertSame(sticker, editor.overlayEditor);
        assertTrue(editor.stickerViews.contains(sticker));
        // Both lines rendered, trimmed to the text: narrower than the overlay it was drawn from.
        TextView overlay = dialog.findViewById(R.id.txtEnteredText);
        assertTrue(MyApplication.thumbnail.getHeight() > 1.5 * overlay.getLineHeight());
        assertTrue(MyApplication.thumbnail.getWidth() < overlay.getWidth());
        // White pixels in the rendered sticker show that the white text was drawn.
        assertNotNull(box(sticker, Color.WHITE));

        Dialog second = openDialog();
        ((EditText) second.findViewById(R.id.edtext)).setText("Other");
        // The cross closes the dialog without adding "Other", so the layer still has only the
        // earlier sticker.
        second.findViewById(R.id.ivCross).performClick();
        idle();
        assertFalse(second.isShowing());
        assertEquals(children + 1, editor.stickerLayer.getChildCount());
    }

    @Test
    public void stickerDragsSelectsGoesToTopAndDeletes() {
        View first = addText("A long first text");
        // Being added last, the short sticker starts out selected.
        View second = addText("B");
        assertSame(second, editor.overlayEditor);

        // A tap on the first one's left end (outside the short second one) selects it and lifts it.
        Rect shown = box(first, 0);
        // Four pixels in from the left edge of the long sticker's drawn area, a point the short
        // "B" does not cover.
        int x = shown.left + 4;
        int y = shown.centerY();
        touch(MotionEvent.ACTION_DOWN, x, y);
        // These bounds are taken after the down event, once selecting may have changed what is
        // drawn, so the 20 px move is measured against them.
        Rect selected = box(first, 0);
        touch(MotionEvent.ACTION_MOVE, x + 20, y);
        touch(MotionEvent.ACTION_UP, x + 20, y);
        assertSame(first, editor.overlayEditor);
        assertSame(first, editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1));
        assertSame(first, editor.stickerViews.get(editor.stickerViews.size() - 1));
        // Only the selected sticker shows the red delete icon, so the deselected one has no red
        // pixels.
        assertNull(box(second, Color.RED));
        assertEquals(selected.left + 20, box(first, 0).left);

        // The delete icon (a red circle) of the selected sticker removes it.
        Rect icon = box(first, Color.RED);
        // A single down event at the centre of the red icon's bounds is enough to delete the
        // sticker.
        touch(MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY());
        assertFalse(editor.stickerViews.contains(first));
        assertEquals(-1, editor.stickerLayer.indexOfChild(first));
        // The other sticker stays in place.
        assertTrue(editor.stickerViews.contains(second));
    }

    @Test
    public void doneWithEmptyTextAsksForTextAndKeepsDialog() {
        int children = editor.stickerLayer.getChildCount();
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.ivDone).performClick();
        idle();
        // The toast text is matched exactly, capitals included.
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No sticker is added.
        assertEquals(children, editor.stickerLayer.getChildCount());
    }

    @Test
    public void alignmentCyclesAndReachesTheSticker() {
        Dialog dialog = openDialog();
        TextView preview = dialog.findViewById(R.id.afltext);
        View align = dialog.findViewById(R.id.ivalign);
        // Each click moves the alignment from centre to left, left to right, and right back to
        // centre; the fourth click leaves it on left.
        align.performClick();
        assertEquals(Gravity.LEFT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        align.performClick();
        assertEquals(Gravity.RIGHT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        align.performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        align.performClick();
        done(dialog, "Left");
        TextView overlay = dialog.findViewById(R.id.txtEnteredText);
        assertEquals(Gravity.LEFT, overlay.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void shadowTogglesAndReachesTheSticker() {
        Dialog dialog = openDialog();
        TextView preview = dialog.findViewById(R.id.afltext);
        View shadow = dialog.findViewById(R.id.ivcircle);
        // Clicks switch the shadow radius between 0 and the default 1.6, so the third click leaves
        // it off.
        shadow.performClick();
        assertEquals(0f, preview.getShadowRadius(), 0);
        shadow.performClick();
        assertEquals(1.6f, preview.getShadowRadius(), 0);
        shadow.performClick();
        done(dialog, "Flat");
        // The sticker's overlay text view takes the dialog's shadow setting.
        assertEquals(0f, ((TextView) dialog.findViewById(R.id.txtEnteredText)).getShadowRadius(), 0);
    }

    @Test
    public void opacityPercentBecomesRoundedAlpha() {
        Dialog dialog = openColourPanel();
        EditText text = dialog.findViewById(R.id.edtext);
        ((SeekBar) dialog.findViewById(R.id.textOpacitySeekbar)).setProgress(50);
        assertEquals("50", ((TextView) dialog.findViewById(R.id.txtOpacity)).getText().toString());
        assertEquals(128, Color.alpha(text.getCurrentTextColor()));
        // The pattern row is laid out last, so its selection is the background in use.
        dialog.findViewById(R.id.toggleButton).performClick();
        ((SeekBar) dialog.findViewById(R.id.textOpacityBGSeekbar)).setProgress(50);
        assertEquals("50", ((TextView) dialog.findViewById(R.id.bgOpacity)).getText().toString());
        assertEquals(128, text.getBackground().getAlpha());
        // The pattern background reaches the overlay as a tiled bitmap with the same alpha.
        done(dialog, "Pattern");
        BitmapDrawable background = (BitmapDrawable) dialog.findViewById(R.id.txtEnteredText).getBackground();
        assertEquals(128, background.getAlpha());
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());
    }

    @Test
    public void backgroundAppliesOnlyWhileToggleIsOn() {
        Dialog dialog = openColourPanel();
        EditText text = dialog.findViewById(R.id.edtext);
        ((Gallery) dialog.findViewById(R.id.recyclerViewTxtBGColor)).setSelection(1);
        idle();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        View toggle = dialog.findViewById(R.id.toggleButton);
        toggle.performClick();
        // Turning the toggle on applies the background already selected.
        assertEquals(Color.BLACK, ((ColorDrawable) text.getBackground()).getColor());
        toggle.performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        done(dialog, "Plain");
        // With the toggle off at Done, the overlay's background stays transparent.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.findViewById(R.id.txtEnteredText).getBackground()).getColor());
    }

    private Dialog openDialog() {
        // The add-text button opens the dialog, and idling lets it show before ShadowDialog
        // reports it.
        editor.findViewById(R.id.ivAddText).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openColourPanel() {
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.ivchangecolor).performClick();
        idle();
        return dialog;
    }

    private void done(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edtext)).setText(text);
        dialog.findViewById(R.id.ivDone).performClick();
        idle();
    }

    private View addText(String text) {
        done(openDialog(), text);
        // The newest sticker is the last entry in stickerViews.
        return editor.stickerViews.get(editor.stickerViews.size() - 1);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the sticker layer, whose dispatch decides which sticker receives it.
        editor.stickerLayer.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /** Draws view and bounds its pixels of colour (0: any visible pixel); null when none. */
    private static Rect box(View view, int colour) {
        // The bitmap takes the view's laid-out size, so a view with zero width or height fails
        // here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        Rect box = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                // Colour 0 matches any pixel that is not fully transparent. Any other colour must
                // match exactly, so the anti-aliased edge pixels of a shape are not counted.
                if (colour == 0 ? Color.alpha(pixel) > 0 : pixel == colour) {
                    if (box == null) {
                        box = new Rect(x, y, x, y);
                    }
                    // Starting from the first hit, union grows the box to take in every later hit.
                    box.union(x, y);
                }
            }
        }
        return box;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
