package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.SelectAudio;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;
import unnamed.AnimationFragment;
import unnamed.CropFragment;
import unnamed.DurationFragment;
import unnamed.EffectFragment;
import unnamed.ImageSticker;
import unnamed.MediaFile;
import unnamed.MusicFragment;
import unnamed.StickerFragment;
import unnamed.TextEditorFragment;
import unnamed.ThemeFragment;
import unnamed.Transition;

/**
 * The editor's tabs, in the editor that Start opens with two photos (one step, 30 frames).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp-mdpi")
public class EditorTabsTest {

    private AnimationActivity1 editor;
    private MyApplication app;

    @Before
    public void openEditor() throws Exception {
        MyApplication.themeLoaded = false;
        MyApplication.scale = 2f;
        AnimationActivity1.applyTransition = false;
        AnimationActivity1.transitionType = null;
        TestDevice.install(2, true);
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        editor = Robolectric.buildActivity(AnimationActivity1.class, next).setup().get();
        app = MyApplication.getInstance();
        TestDevice.runServices();
        assertTrue(TestDevice.waitForFrames(30, 60000));
        idle(0);
    }

    @Test
    public void eightTabsShowTitleIconAndTheirPageInOrder() {
        String[] names = {"Frame", "Music", "Animation", "Effects", "Stickers", "Timer", "Crop", "Text"};
        Class<?>[] pages = {ThemeFragment.class, MusicFragment.class, AnimationFragment.class, EffectFragment.class,
                StickerFragment.class, DurationFragment.class, CropFragment.class, TextEditorFragment.class};
        TabLayout tabs = editor.findViewById(R.id.mainTab);
        assertEquals(8, tabs.getTabCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
            assertTrue(names[i], pages[i].isInstance(select(i)));
        }
    }

    @Test
    public void frameTapShowsTheFrameMarksItAndNoneClearsIt() {
        Fragment page = select(0);
        tap(page, 3);
        assertEquals(R.drawable.frm25, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        assertTrue(marked(page, 3));
        assertFalse(marked(page, 0));
        tap(page, 0);
        assertNull(editor.frameView.getDrawable());
        assertTrue(marked(page, 0));
        assertFalse(marked(page, 3));
    }

    @Test
    public void musicPicksASongFromTheDeviceAndRestartsThePreview() {
        View button = select(1).getView().findViewById(R.id.llAddMusic);
        TextView songName = select(1).getView().findViewById(R.id.txtSongName);
        MediaFile before = app.getSelectedTheme();
        idle(500);
        // Back from the picker changes nothing.
        button.performClick();
        assertEquals(View.GONE, editor.musicHintView.getVisibility());
        SelectAudio picker = openPicker();
        picker.onBackPressed();
        returnFrom(picker);
        assertSame(before, app.getSelectedTheme());
        assertTrue(editor.currentFrame > 0);

        System.out.println("DBG before frame " + editor.currentFrame + " progress " + editor.seekBar.getProgress() + " paused " + editor.playback.isPaused());
        button.performClick();
        picker = openPicker();
        ListView list = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        returnFrom(picker);
        assertEquals("Test Song", songName.getText().toString());
        assertTrue(app.getSelectedTheme().path.endsWith("Music/song.mp3"));
        System.out.println("DBG frame " + editor.currentFrame + " progress " + editor.seekBar.getProgress() + " paused " + editor.playback.isPaused());
        assertEquals(0, editor.currentFrame);
        assertFalse(editor.playback.isPaused());
    }

    @Test
    public void animationTypeDrawsThePreviewThroughItAndNoneRestoresIt() {
        Fragment page = select(2);
        tap(page, Transition.TransitionType.INVERT.ordinal());
        assertTrue(AnimationActivity1.applyTransition);
        assertEquals(Transition.TransitionType.INVERT, AnimationActivity1.transitionType);
        assertEquals(Transition.TransitionType.INVERT, app.animationType);
        idle(300);
        // The frames fade red into green: inverted they are full of blue.
        assertTrue(Color.blue(previewPixel()) > 200);
        tap(page, 0);
        assertFalse(AnimationActivity1.applyTransition);
        idle(300);
        assertTrue(Color.blue(previewPixel()) < 60);
    }

    @Test
    public void effectShowsOverThePreviewLetsTapsThroughAndFirstEntryClearsIt() {
        Fragment page = select(3);
        tap(page, 2);
        assertTrue(inkPixels(editor.faceSwapView) > 0);
        // A tap on the effect still reaches the preview below: it pauses.
        ViewGroup preview = (ViewGroup) editor.stickerLayer.getParent();
        touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() / 2f, preview.getHeight() / 2f);
        touch(preview, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 2f);
        idle(0);
        assertTrue(editor.playback.isPaused());
        tap(page, 0);
        assertEquals(0, inkPixels(editor.faceSwapView));
    }

    private SelectAudio openPicker() {
        Intent intent = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(SelectAudio.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectAudio.class, intent).setup().get();
    }

    private void returnFrom(SelectAudio picker) {
        assertTrue(picker.isFinishing());
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
    }

    /** Selects tab `index` as a tap does and returns the page the pager shows. */
    private Fragment select(int index) {
        TabLayout tabs = editor.findViewById(R.id.mainTab);
        tabs.getTabAt(index).select();
        idle(0);
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown for tab " + index);
    }

    private View cell(Fragment page, int position) {
        RecyclerView grid = (RecyclerView) find(page.getView(), RecyclerView.class);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(Fragment page, int position) {
        assertTrue(cell(page, position).performClick());
        idle(0);
    }

    private boolean marked(Fragment page, int position) {
        Drawable background = cell(page, position).getBackground();
        return background instanceof ColorDrawable
                && ((ColorDrawable) background).getColor() == editor.getResources().getColor(R.color.colorAccent);
    }

    private int previewPixel() {
        Bitmap shown = ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static int inkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
