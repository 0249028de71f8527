/*
 * Drives the photo editor's bottom tabs under Robolectric, one test per tab, each starting from a
 * fresh editor that the Start screen opened with three photos whose frames have all been made.
 * Each test reaches its page through select(), which taps a tab and returns the resumed fragment,
 * then acts on grid cells through cell() and tap(). It checks the editor's fields, the
 * application's shared state or rendered pixels. Pixel checks draw a view into an ARGB bitmap and
 * then sample or count it through iconCentre(), centres() and ink(). The main looper is paused, so
 * work that an action posts runs only when idle() is called.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.SelectAudio;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;
import unnamed.ImageSticker;
import unnamed.MediaFile;
import unnamed.Transition;

/** The editor's tabs, in the editor that Start opens with three photos (60 frames, all made). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp-mdpi")
public class EditorTabsTest {

    /**
     * The editor under test, rebuilt before every test from the Intent that the Start button
     * sends.
     */
    private AnimationActivity1 editor;
    private MyApplication app;

    @Before
    public void openEditor() throws Exception {
        // These statics outlive a test in the same JVM, so each is put back to its start value
        // before a new editor reads them; a secondsPerFrame of 2 is the untouched duration that
        // the Timer tests compare against.
        MyApplication.themeLoaded = false;
        MyApplication.secondsPerFrame = 2f;
        AnimationActivity1.applyTransition = false;
        AnimationActivity1.transitionType = null;
        TestDevice.install(3, true);
        // The editor is built from the Intent that the Start button actually recorded, not a
        // hand-made one, so it opens the way the app opens it.
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        editor = Robolectric.buildActivity(AnimationActivity1.class, next).setup().get();
        app = MyApplication.getInstance();
        // Started services are only queued until runServices executes them; setup then waits for
        // 60 frames and fails at once if waitForFrames returns false.
        TestDevice.runServices();
        assertTrue(TestDevice.waitForFrames(60, 60000));
    }

    @Test
    public void eightTabsShowTitleIconAndTheirPageInOrder() {
        // Tab i must carry names[i] as its title and show the class pages[i] + "Fragment", e.g.
        // tab 5 is "Timer" and DurationFragment.
        String[] names = {"Frame", "Music", "Animation", "Effects", "Stickers", "Timer", "Crop", "Text"};
        String[] pages = {"Theme", "Music", "Animation", "Effect", "Sticker", "Duration", "Crop", "TextEditor"};
        TabLayout tabs = editor.findViewById(R.id.mainTab);
        assertEquals(8, tabs.getTabCount());
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
            // Each icon is filled in its own colour while selected and a ring otherwise.
            colours.add(iconCentre(tabs.getTabAt(i), android.R.attr.state_selected));
            // The unselected state is requested with the negated attribute, which is how state
            // lists read "not selected"; a transparent centre shows that the ring is hollow.
            assertEquals(Color.TRANSPARENT, iconCentre(tabs.getTabAt(i), -android.R.attr.state_selected));
            assertEquals(pages[i] + "Fragment", select(i).getClass().getSimpleName());
        }
        // Eight distinct selected-state colours mean no two icons share a fill.
        assertEquals(8, colours.size());
    }

    private static int iconCentre(TabLayout.Tab tab, int state) {
        // A fresh instance from the constant state lets setState change this copy only, leaving
        // the tab's own icon in the state the TabLayout gave it.
        Drawable icon = tab.getIcon().getConstantState().newDrawable();
        icon.setState(new int[]{state});
        // With 24x24 bounds the centre pixel (12,12) falls inside a filled icon but in the hole of
        // a ring.
        icon.setBounds(0, 0, 24, 24);
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    @Test
    public void frameTapShowsTheFrameMarksItAndNoneClearsIt() {
        Fragment page = select(0);
        // Position 3 of the Frame grid is frm25, and the editor's frame overlay must be created
        // from that resource.
        tap(page, 3);
        assertEquals(R.drawable.frm25, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        assertTrue(marked(page, 3));
        // Position 0 is "None": the overlay drawable becomes null and the mark moves from cell 3
        // to cell 0.
        tap(page, 0);
        assertNull(editor.frameView.getDrawable());
        assertTrue(marked(page, 0));
        assertFalse(marked(page, 3));
    }

    @Test
    public void musicPicksASongFromTheDeviceAndRestartsThePreview() {
        View page = select(1).getView();
        View button = page.findViewById(R.id.llAddMusic);
        TextView songName = page.findViewById(R.id.txtSongName);
        MediaFile before = app.getSelectedTheme();
        // Half a second of playback moves the preview past frame 0, so a later restart shows up as
        // a drop back to 0.
        idle(500);
        // Back from the picker changes nothing: same song, the preview goes on.
        int frame = pick(button, -1);
        assertEquals(View.GONE, editor.musicHintView.getVisibility());
        assertSame(before, app.getSelectedTheme());
        assertTrue(frame > 0);
        assertEquals(frame, editor.currentFrame);
        // Row 0 is the only song in the list; choosing it shows its title, points the selected
        // theme at its file and restarts playback from frame 0, unpaused.
        pick(button, 0);
        assertEquals("Test Song", songName.getText().toString());
        assertTrue(app.getSelectedTheme().path.endsWith("Music/song.mp3"));
        assertEquals(0, editor.currentFrame);
        assertFalse(editor.playback.isPaused());
    }

    @Test
    public void animationTypeDrawsThePreviewThroughItAndNoneRestoresIt() {
        Fragment page = select(2);
        Transition.TransitionType invert = Transition.TransitionType.INVERT;
        // The Animation grid follows TransitionType ordinals, so INVERT's ordinal is also its
        // cell; the choice reaches two editor statics and the application.
        tap(page, invert.ordinal());
        assertTrue(AnimationActivity1.applyTransition);
        assertEquals(invert, AnimationActivity1.transitionType);
        assertEquals(invert, app.animationType);
        // The wait gives the preview time to draw a frame through the filter before the pixels are
        // compared.
        idle(300);
        // Each colour channel of the shown frame is 255 minus the frame file's.
        int[] pixels = centres();
        // XOR with 0xFFFFFF flips the 24 RGB bits and keeps alpha: for each channel c ^ 255 equals
        // 255 - c, e.g. 0x30 becomes 0xCF.
        assertEquals(pixels[1] ^ 0xFFFFFF, pixels[0]);
        // Position 0 turns the filter off, after which the shown centre pixel equals the file's.
        tap(page, 0);
        assertFalse(AnimationActivity1.applyTransition);
        idle(300);
        pixels = centres();
        assertEquals(pixels[1], pixels[0]);
    }

    @Test
    public void effectShowsOverThePreviewLetsTapsThroughAndFirstEntryClearsIt() {
        Fragment page = select(3);
        // Cell 2 must show the same resource as entry 2 of the application's effect list, so the
        // cells follow that list's order.
        assertEquals((int) app.getEffectImages().get(2),
                shadowOf(((ImageView) cell(page, 2)).getDrawable()).getCreatedFromResId());
        tap(page, 2);
        // Any non-transparent pixel in faceSwapView means the effect overlay is drawn.
        assertTrue(ink(editor.faceSwapView)[0] > 0);
        // A tap on the effect still reaches the preview below: paused at the start, it plays.
        editor.playback.reset();
        ViewGroup preview = (ViewGroup) editor.stickerLayer.getParent();
        touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() / 2f, preview.getHeight() / 2f);
        touch(preview, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 2f);
        idle(0);
        assertFalse(editor.playback.isPaused());
        // Entry 0 clears the effect, leaving the overlay with no drawn pixels.
        tap(page, 0);
        assertEquals(0, ink(editor.faceSwapView)[0]);
    }

    @Test
    public void stickersTabListsTheLoadedStickersAndATapAddsOneToTheLayer() {
        Fragment page = select(4);
        // 24 love, 22 emoji and 24 shape stickers.
        assertEquals(70, ((RecyclerView) page.getView()).getAdapter().getItemCount());
        // 69 is the last index of 70, so this tap adds the last sticker in the adapter.
        tap(page, 69);
        View sticker = editor.stickerViews.get(0);
        assertTrue(sticker instanceof ImageSticker);
        // An index above 0 means the sticker is not the layer's bottom child.
        assertTrue(editor.stickerLayer.indexOfChild(sticker) > 0);
        assertTrue(ink(sticker)[0] > 0);
    }

    @Test
    public void stickersMoveTheTappedOneIsSelectedAndOnTopAndItsIconDeletesIt() {
        Fragment page = select(4);
        tap(page, 0);
        View first = editor.stickerViews.get(0);
        FrameLayout layer = editor.stickerLayer;
        // x is 150 px left of the layer's centre; the DOWN at x + 150, the centre, must be
        // consumed, which only happens where the new sticker sits.
        float x = layer.getWidth() / 2f - 150;
        float y = layer.getHeight() / 2f;
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, x + 150, y));
        touch(layer, MotionEvent.ACTION_MOVE, x, y);
        touch(layer, MotionEvent.ACTION_UP, x, y);
        // A second tap on the same cell adds another copy at the centre, which becomes the
        // selected one.
        tap(page, 0);
        View second = editor.stickerViews.get(1);
        // Same picture: only the one in edit mode has the border and delete icon.
        assertTrue(ink(second)[0] > ink(first)[0]);
        // The first was dragged 150 px left, clear of the second: a tap there selects it.
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, x, y));
        // Selecting the first sticker moves it to the layer's last child, drawn on top, and to the
        // end of stickerViews, index 1 of 2.
        assertTrue(ink(first)[0] > ink(second)[0]);
        assertSame(first, layer.getChildAt(layer.getChildCount() - 1));
        assertSame(first, editor.stickerViews.get(1));
        // The delete icon's centre: its round ink starts 14 dp left of and above it.
        int[] drawn = ink(first);
        // The mdpi qualifier gives a density of 1, so radius is 14 px and the icon's centre is at
        // drawn[1] + 14, drawn[2] + 14.
        float radius = 14 * editor.getResources().getDisplayMetrics().density;
        // A tap on no sticker ends edit mode, and out of edit mode the icon does nothing.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, 5, 5));
        // Equal ink means neither sticker shows a border or icon any more.
        assertEquals(ink(first)[0], ink(second)[0]);
        // drawn was measured while the first sticker was selected, so this point is where its icon
        // was; out of edit mode the touch is not consumed.
        assertFalse(touch(layer, MotionEvent.ACTION_DOWN, drawn[1] + radius, drawn[2] + radius));
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, x, y));
        // With the first sticker selected again, the same point hits its delete icon: the view
        // leaves the layer and stickerViews shrinks to 1.
        assertTrue(touch(layer, MotionEvent.ACTION_DOWN, drawn[1] + radius, drawn[2] + radius));
        assertEquals(-1, layer.indexOfChild(first));
        assertEquals(1, editor.stickerViews.size());
    }

    @Test
    public void timerSeekBarAndPresetsSetSecondsPerPhotoAndSixOpensTheDialog() {
        Fragment page = select(5);
        SeekBar bar = page.getView().findViewById(R.id.durSeekBar);
        // Progress 3 means 3 s a photo; three photos make two steps, so the end time is 2 x 3 = 6
        // s, shown as "00:06".
        bar.setProgress(3);
        assertEquals(3f, app.getSecondsPerFrame(), 0);
        assertEquals("00:06", editor.endTimeView.getText().toString());
        // Preset cell 3 sets 4 s, giving an end time of 2 x 4 = "00:08", and playback keeps
        // running.
        tap(page, 3);
        assertEquals(4f, app.getSecondsPerFrame(), 0);
        assertEquals("00:08", editor.endTimeView.getText().toString());
        assertFalse(editor.playback.isPaused());
        // Progress 6 pauses playback and opens the custom duration dialog.
        bar.setProgress(6);
        assertTrue(editor.playback.isPaused());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two steps up and one down end one step above the field's starting value; OK closes with
        // 7 s, so the end time is 2 x 7 = "00:14".
        dialog.findViewById(R.id.icPlus).performClick();
        dialog.findViewById(R.id.icPlus).performClick();
        dialog.findViewById(R.id.icRemove).performClick();
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(7f, app.getSecondsPerFrame(), 0);
        assertEquals("00:14", editor.endTimeView.getText().toString());
    }

    @Test
    public void maxDurationDialogTakesOneToTenSecondsAndOtherwiseWarnsAndStays() {
        SeekBar bar = select(5).getView().findViewById(R.id.durSeekBar);
        bar.setProgress(6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText seconds = dialog.findViewById(R.id.edSecond);
        View ok = dialog.findViewById(R.id.txtOk);
        // Above 10, below 1 and empty are each refused: the dialog stays, the editor keeps 2 s,
        // and each attempt shows a toast, 3 in all.
        for (String value : new String[]{"10.5", "0.9", ""}) {
            seconds.setText(value);
            ok.performClick();
            assertTrue(dialog.isShowing());
            assertEquals(2f, editor.secondsPerFrame, 0);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Duration must be"));
        // An empty field counts as 0 for a step too.
        dialog.findViewById(R.id.icPlus).performClick();
        assertEquals("1.0", seconds.getText().toString());
        // A fraction below 6 moves the bar to its whole part and stays as entered.
        seconds.setText("2.5");
        ok.performClick();
        assertEquals(2, bar.getProgress());
        assertEquals(2.5f, app.getSecondsPerFrame(), 0);
        bar.setProgress(6);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edSecond)).setText("10");
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10f, editor.secondsPerFrame, 0);
    }

    @Test
    public void cropRotateTurnsThePreviewANinetyDegreesATap() {
        // The Crop page's first child is the rotate control; each click adds 90 degrees to the
        // preview's rotation.
        View rotate = ((ViewGroup) select(6).getView()).getChildAt(0);
        rotate.performClick();
        assertEquals(90f, editor.previewView.getRotation(), 0);
        rotate.performClick();
        assertEquals(180f, editor.previewView.getRotation(), 0);
    }

    /** Music button, then song `row` in the picker (-1: back); returns the frame before the result. */
    private int pick(View button, int row) {
        // The click must start SelectAudio for a result; the picker is built from that same
        // Intent, and its result is handed back by hand through receiveResult.
        button.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectAudio.class.getName(), intent.getComponent().getClassName());
        SelectAudio picker = Robolectric.buildActivity(SelectAudio.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        if (row < 0) {
            picker.onBackPressed();
        } else {
            shadowOf(list).performItemClick(row);
        }
        assertTrue(picker.isFinishing());
        // The frame is read before the result is delivered, so the caller can tell a restart from
        // continued playback.
        int frame = editor.currentFrame;
        shadowOf(editor).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return frame;
    }

    /** Selects tab `index` as a tap does and returns the page the pager shows. */
    private Fragment select(int index) {
        TabLayout tabs = editor.findViewById(R.id.mainTab);
        tabs.getTabAt(index).select();
        idle(0);
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            // The shown page is taken to be the first resumed fragment; if none is resumed the
            // test fails.
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown for tab " + index);
    }

    /** A cell of the page's grid (the page itself, or the Timer's row of presets). */
    private View cell(Fragment page, int position) {
        View view = page.getView();
        // Every grid page is itself a RecyclerView except the Timer, whose preset row is found by
        // id.
        RecyclerView grid = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.rvDuration);
        // Scrolling and then idling lays out the holder; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        grid.scrollToPosition(position);
        idle(0);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(Fragment page, int position) {
        // performClick returns true only when a click listener ran, so a cell without one fails
        // here.
        assertTrue(cell(page, position).performClick());
        idle(0);
    }

    private boolean marked(Fragment page, int position) {
        // A cell counts as marked when its background is a ColorDrawable in the accent colour; any
        // other background type throws ClassCastException.
        return ((ColorDrawable) cell(page, position).getBackground()).getColor() == editor.getColor(R.color.colorAccent);
    }

    /** The centre pixels of the preview and of the frame file it shows last. */
    private int[] centres() {
        Bitmap shown = ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
        // selectedPaths is indexed from 0, so currentFrame - 1 is the file of the frame shown
        // last.
        Bitmap file = BitmapFactory.decodeFile(MyApplication.selectedPaths.get(editor.currentFrame - 1));
        return new int[]{shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2),
                file.getPixel(file.getWidth() / 2, file.getHeight() / 2)};
    }

    /** Drawn (non-transparent) pixels of the view: their count, then the left and top of them. */
    private static int[] ink(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Left and top start at Integer.MAX_VALUE and stay there when no pixel has a non-zero
        // alpha.
        int[] ink = {0, Integer.MAX_VALUE, Integer.MAX_VALUE};
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    ink[0]++;
                    ink[1] = Math.min(ink[1], x);
                    ink[2] = Math.min(ink[2], y);
                }
            }
        }
        return ink;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0; the return value says whether the view
        // consumed the event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock by millis and runs the tasks due by
        // then; 0 runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
