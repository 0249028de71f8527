/*
 * Drives the app under Robolectric from the splash screen to a running preview, with TestDevice
 * standing in for the gallery, the song, the permission and the service side. The start tests
 * check which activity each screen launches and which photos end up selected. The frame tests read
 * the JPEGs listed in MyApplication.selectedPaths and check their names, size and colours. The
 * preview tests check the seek bar, the pause toggle and the music player. Any test that reads
 * frames first needs TestDevice.runServices to start the image service and waitForFrames to wait
 * for its output.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.service.ImageCreatorService;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Splash_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;
import unnamed.ImageData;
import unnamed.MediaUtils;
import unnamed.Transition;

/**
 * From the launcher to a playing preview: start screens, frame generation and playback.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Static fields outlive a single test, so the transition a test picks is cleared here;
     * otherwise it would reach the next test's frame run.
     */
    @After
    public void resetStatics() {
        AnimationActivity1.applyTransition = false;
        AnimationActivity1.transitionType = null;
    }

    @Test
    public void splashOpensStartScreen() {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Advancing the main looper's clock by two seconds lets delayed posts run, after which the
        // splash is expected to have started Start_Activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Start_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSelectsCurrentFolderAndOpensEditor() throws Exception {
        // Three photos with the permission granted; the copy keeps the paths in the order install
        // wrote them, for the comparison below.
        ArrayList<String> paths = new ArrayList<>(TestDevice.install(3, true));
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AnimationActivity1.class.getName(), next.getComponent().getClassName());
        ArrayList<String> selected = new ArrayList<>();
        // Reads the selection back through the app singleton. The final assertion needs the same
        // paths in the same order, which leaves out the GIF row and the photo in the second
        // folder.
        for (int i = 0; i < MyApplication.getInstance().getSelectedPhotos().size(); i++) {
            selected.add(MyApplication.getInstance().getSelectedPhotos().get(i).imagePath);
        }
        assertEquals(paths, selected);
    }

    @Test
    public void startWithNoPhotosSaysSoAndStays() throws Exception {
        TestDevice.install(0, true);
        // install always adds a GIF row and a photo in a second folder, even with zero photos, so
        // the rows are cleared to leave the media store empty.
        TestDevice.images.clear();
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        // No next activity plus some toast text means the screen stayed where it was and told the
        // user.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAsksForPermissionAndGoesOnOnceGranted() throws Exception {
        // The permission is not granted here, so the Start button has to ask for it first.
        TestDevice.install(2, false);
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        // Robolectric records a permission request as a started activity with this action, which
        // is how the test sees that the request was made.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric does not deliver the result by itself, so the test grants the permission and
        // then calls the callback with the request's own code and permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AnimationActivity1.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceWritesCrossFadeFramesInOrder() throws Exception {
        TestDevice.openEditor(3);
        ArrayList<String> frames = new ArrayList<>(MyApplication.selectedPaths);
        // Three photos give two steps of 30 frames: (3 - 1) * 30 = 60.
        assertEquals(60, frames.size());
        for (int i = 0; i < frames.size(); i++) {
            // Names are zero-padded to five digits and follow the list index; for example, index 7
            // is img00007.jpg.
            assertEquals(String.format("img%05d.jpg", i), new File(frames.get(i)).getName());
        }
        // Frame 0 is the first photo (red), frame 30 starts the second step on the second (green),
        // frame 15 is halfway between red and green.
        Bitmap first = BitmapFactory.decodeFile(frames.get(0));
        // Frames are expected at the thumbnail size kept by MyApplication, not at the 640x480 of
        // the source photos.
        assertEquals(MyApplication.thumbWidth, first.getWidth());
        assertEquals(MyApplication.thumbHeight, first.getHeight());
        assertClose(Color.RED, first.getPixel(250, 250));
        assertClose(Color.GREEN, BitmapFactory.decodeFile(frames.get(30)).getPixel(250, 250));
        // Halfway from red (255, 0, 0) to green (0, 255, 0) is about (128, 127, 0), and
        // assertClose allows each channel to be off by up to 11 for JPEG loss.
        assertClose(Color.rgb(128, 127, 0), BitmapFactory.decodeFile(frames.get(15)).getPixel(250, 250));
    }

    @Test
    public void busyRunDrawsFramesThroughTheChosenTransition() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(2);
        editor.restartProcess();
        MyApplication.getInstance().exportWithTransition = true;
        // Index 1 picks the second transition type, and its frames are expected to no longer be
        // plain red.
        AnimationActivity1.transitionType = Transition.TransitionType.values()[1];
        editor.startService(new Intent(editor, ImageCreatorService.class));
        TestDevice.runServices();
        // Two photos give (2 - 1) * 30 = 30 frames.
        assertTrue(TestDevice.waitForFrames(30, 60000));
        int pixel = BitmapFactory.decodeFile(MyApplication.selectedPaths.get(0)).getPixel(250, 250);
        // A red photo drawn through a colour-matrix look is no longer plain red.
        assertFalse(Math.abs(Color.red(pixel) - 255) < 8 && Color.green(pixel) < 8 && Color.blue(pixel) < 8);
        // Clears the export flag, which the @After method does not reset.
        MyApplication.getInstance().exportWithTransition = false;
    }

    @Test
    public void previewShowsFirstPhotoThenPlaysFrames() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(5);
        // Five photos give (5 - 1) * 30 = 120 frames, and the test expects the end label to show
        // that length as 00:08.
        assertEquals(120, editor.seekBar.getMax());
        assertEquals("00:08", editor.endTimeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s of main-looper time, the secondary progress equals the max, meaning every
        // frame is marked as made, while playback has moved past frame 0.
        assertEquals(120, editor.seekBar.getSecondaryProgress());
        assertTrue(editor.seekBar.getProgress() > 0);
        assertTrue(editor.previewView.getDrawable() instanceof BitmapDrawable);
        // The theme's raw music was copied to temp.mp3, and its player loops.
        assertEquals(new File(MediaUtils.tempDirectory, "temp.mp3").getPath(), MyApplication.getInstance().getSelectedTheme().path);
        assertTrue(new File(MediaUtils.tempDirectory, "temp.mp3").length() > 0);
        assertTrue(player(editor).isLooping());
        // A tap pauses, a second resumes.
        editor.findViewById(R.id.video_clicker).performClick();
        assertTrue(editor.playback.isPaused());
        int frame = editor.currentFrame;
        // One second of idle time while paused may still show a single extra frame from a tick
        // posted before the pause, but no more than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A tick already pending shows one more frame.
        assertTrue(editor.currentFrame <= frame + 1);
        editor.findViewById(R.id.video_clicker).performClick();
        assertFalse(editor.playback.isPaused());
    }

    @Test
    public void dragStopsAtFramesMadeAndPastTheEndRewindsPaused() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(3);
        // Only 40 of the 60 frames are marked as made, so a drag to 55 is expected to be pulled
        // back to 40.
        editor.seekBar.setSecondaryProgress(40);
        editor.onStartTrackingTouch(editor.seekBar);
        editor.seekBar.setProgress(55);
        editor.onStopTrackingTouch(editor.seekBar);
        assertEquals(40, editor.seekBar.getProgress());
        // Keeps the current player so its state can be checked after the rewind has replaced it.
        MediaPlayer song = player(editor);
        // Setting the frame to the max and running one playback step stands in for reaching the
        // end.
        editor.currentFrame = editor.seekBar.getMax();
        editor.playback.run();
        // Reaching the end rewinds to frame 0 and leaves playback paused.
        assertEquals(0, editor.currentFrame);
        assertTrue(editor.playback.isPaused());
        // The rewind builds a new player and releases the old one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
    }

    @Test
    public void removedPhotoRestartsFramesAndAppendedOneDoesNot() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(3);
        MyApplication app = MyApplication.getInstance();
        ImageData extra = app.getSelectedPhotos().get(0);
        // Appending a copy of the first photo makes four; the editor's result handler is then
        // called with request code 102.
        app.addPhoto(extra);
        editor.onActivityResult(102, Activity.RESULT_OK, null);
        // Appending keeps the frames already made, so the timeline is not marked changed and the
        // max only grows to (4 - 1) * 30 = 90.
        assertFalse(MyApplication.timelineChanged);
        assertEquals(90, editor.seekBar.getMax());
        app.removePhoto(3);
        // Removing indexes 3 and 2 leaves two photos, so the max drops to (2 - 1) * 30 = 30 and
        // the running image service is expected to be stopped.
        app.removePhoto(2);
        editor.onActivityResult(102, Activity.RESULT_OK, null);
        assertTrue(MyApplication.timelineChanged);
        assertEquals(30, editor.seekBar.getMax());
        assertEquals(ImageCreatorService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The new run starts a second later, from the shorter selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Starts the service that the editor queued after its one-second delay.
        TestDevice.runServices();
        assertTrue(TestDevice.waitForFrames(30, 60000));
        // A short pause gives a run that was still going time to add to the list, so the size
        // check below catches any frame beyond 30.
        Thread.sleep(300);
        assertEquals(30, MyApplication.selectedPaths.size());
    }

    private static MediaPlayer player(AnimationActivity1 editor) throws Exception {
        // The player field is private, so it is read by reflection.
        Field field = AnimationActivity1.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(editor);
    }

    private static void assertClose(int expected, int actual) {
        // Each channel may differ from the expected colour by at most 11; on failure, the message
        // shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}
