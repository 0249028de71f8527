/*
 * Checks the path from the editor's Done button to a shared video: capturing stickers and
 * restarting frame making, encoding a real MP4 that command-line tools inspect, the two progress
 * screens, the reminder alarm, temp-file cleanup and sharing to a chosen package. A progress
 * screen registers itself as the application's VideoProgressListener, so tests drive it by calling
 * that listener directly. @After clears the listener and the transition static so one test's state
 * does not leak into the next. Screens are built from the Intents that earlier screens recorded,
 * and results are handed back by hand.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.ProgressActivity;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.ProgressActivity11;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.service.CreateVideoService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.ImageCreatorService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.MyReceiver;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Splash_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.MyVideoView;
import unnamed.VideoProgressListener;
import unnamed.MediaUtils;
import unnamed.VideoPreviewActivity;

/**
 * Export and share, from Done to the shared video. A phone-sized screen: on the default 320x470 the
 * sticker layer is too short to place a sticker (an item keeps 100 px inside the view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExportTest {

    @After
    public void resetStatics() {
        // Both values live beyond a single activity: applyTransition is a static on the editor and
        // the listener is held by the application.
        AnimationActivity1.applyTransition = false;
        MyApplication.getInstance().setProgressListener(null);
    }

    /** The FileProvider keeps the external storage root of the first test that shared; each has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map in FileProvider; reflection makes it accessible, and
        // get(null) reads it as a static field.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void doneCapturesStickersRestartsFramesAndOpensProgressAfterTheAd() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(2);
        MyApplication app = MyApplication.getInstance();
        editor.addSticker(R.drawable.love_1);
        idle();
        AnimationActivity1.applyTransition = true;
        editor.findViewById(R.id.icDone).performClick();

        // Done writes the sticker layer to stickerimage.png in the sticker directory, and the file
        // must not be empty.
        assertEquals(new File(MediaUtils.stickerDirectory, "stickerimage.png").getPath(), app.getStickerImagePath());
        assertTrue(new File(app.getStickerImagePath()).length() > 0);
        // A filter is chosen: the frames are made again, through it.
        assertTrue(app.exportWithTransition && MyApplication.selectedPaths.isEmpty());
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        // The recorded order is checked: the frame maker is stopped, then started again, then the
        // encoder starts.
        assertEquals(ImageCreatorService.class.getName(), target(device.getNextStoppedService()));
        assertEquals(ImageCreatorService.class.getName(), target(device.getNextStartedService()));
        assertEquals(CreateVideoService.class.getName(), target(device.getNextStartedService()));
        // Done also schedules an alarm whose broadcast goes to MyReceiver.
        assertEquals(MyReceiver.class.getName(), target(alarm(editor)));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ads Loading Please Wait....", shadowOf(dialog).getMessage().toString());
        // The interstitial stand-in fails to load: the dialog goes and the progress screen opens.
        idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ProgressActivity.class.getName(), target(next.intent));
        // The progress screen is started for a result rather than plainly, under request code 112.
        assertEquals(112, next.requestCode);
    }

    @Test
    public void exportEncodesAllFramesIntoARealMp4AndTheProgressScreenPlaysIt() throws Exception {
        // The real Start flow with three photos gives the encoder a full slideshow of frames.
        TestDevice.install(3, true);
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        AnimationActivity1 editor = Robolectric.buildActivity(AnimationActivity1.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        editor.addSticker(R.drawable.love_1);
        idle();
        editor.findViewById(R.id.icDone).performClick();
        idle();
        ProgressActivity screen = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // The system starts the encoder first and the frame maker a second later: the encoder waits.
        Intent frameMaker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only the encoder runs now, because the frame maker's Intent has been taken off the
        // queue; a second later the screen still shows the bare title with no percent.
        TestDevice.runServices();
        Thread.sleep(1000);
        idle();
        assertEquals("Creating Video", text(screen, R.id.tvProgress));
        // Starting the frame maker again queues it for runServices, so the encoder finally gets
        // frames.
        editor.startService(frameMaker);
        TestDevice.runServices();
        // The reports rise to the end: "Creating Video 25%", ..., at least 90%.
        int last = 0;
        // The loop polls every 20 ms for up to 60 s and ends once the finished video list becomes
        // visible.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                && screen.findViewById(R.id.rvVideo).getVisibility() != View.VISIBLE; Thread.sleep(20)) {
            idle();
            String text = text(screen, R.id.tvProgress);
            // "Creating Video" is 14 characters, so only a longer text carries a percent; only its
            // digits are parsed, e.g. "Creating Video 25%" gives 25.
            int percent = text.length() > 14 ? Integer.parseInt(text.replaceAll("\\D", "")) : 0;
            // Each text must be the title with an optional percent, and the percent may never fall
            // from one poll to the next.
            assertTrue(text, text.matches("Creating Video( \\d+%)?") && percent >= last);
            last = percent;
        }
        assertTrue("" + last, last >= 90);

        // The path is taken from the screen's video view, so the check is on the file that the
        // screen plays.
        String video = shadowOf((MyVideoView) screen.findViewById(R.id.videoView)).getVideoPath();
        // "video,4.000000" and "audio,4.000000": 3 photos, 2 steps of 2 s.
        String[] streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration",
                "-of", "csv=p=0", video).trim().split("[,\\s]+");
        assertEquals("video", streams[0]);
        assertEquals("audio", streams[2]);
        float step = MyApplication.getInstance().getSecondsPerFrame();
        // step is 2 s, so the video must last 4 s, give or take 0.15 s.
        assertEquals(2 * step, Double.parseDouble(streams[1]), 0.15);
        // The photos in order (red, green at the second step, blue at the end), the sticker in the centre.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            File png = File.createTempFile("frame", ".png");
            // Seek times are 0, 2 and 4 s; the last is clamped to 3.9 s, 0.1 s before the end, so
            // the single-frame grab still falls inside the stream.
            run("ffmpeg", "-v", "error", "-y", "-ss", "" + Math.min(i * step, 2 * step - 0.1), "-i", video,
                    "-frames:v", "1", png.getPath());
            Bitmap frame = BitmapFactory.decodeFile(png.getPath());
            // (10,10) lies near a corner, so it must show that step's photo colour.
            assertClose(colours[i], frame.getPixel(10, 10));
            assertClose(Color.rgb(0x22, 0xE5, 0xE5), frame.getPixel(250, 250));
        }
    }

    @Test
    public void progressScreenRefusesBackUntilTheVideoThenPlaysItAndGoesHome() throws Exception {
        TestDevice.install(2, true);
        ProgressActivity screen = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        // With no video yet, back is refused with a toast and nothing starts.
        screen.onBackPressed();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Reporting completion through the registered listener gives the screen the video path and
        // shows the home button.
        MyApplication.getInstance().getProgressListener().onVideoCreated(video());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icHome).getVisibility());
        MyVideoView videoView = screen.findViewById(R.id.videoView);
        // The system prepares the video (3 s, TestDevice's media info).
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(shadowOf(videoView).getVideoPath());
        media.prepare();
        shadowOf(videoView).setDuration(media.getDuration());
        shadowOf(videoView).getOnPreparedListener().onPrepared(media);
        SeekBar seekBar = screen.findViewById(R.id.sbVideo);
        // A 3000 ms duration becomes the seek bar's maximum in milliseconds and the total label
        // "00:03".
        assertEquals(3000, seekBar.getMax());
        assertEquals("00:03", text(screen, R.id.tvDuration));

        screen.findViewById(R.id.list_item_video_clicker).performClick();
        assertTrue(videoView.isPlaying());
        // Seeking to 1500 ms and ending the touch moves the video there; after 200 ms the elapsed
        // label reads "00:01", the whole seconds of 1.5 s.
        seekBar.setProgress(1500);
        screen.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("00:01", text(screen, R.id.tvDuration1));
        // A click on the playing video pauses it.
        screen.findViewById(R.id.videoView).performClick();
        assertFalse(videoView.isPlaying());

        screen.findViewById(R.id.icHome).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Splash_Activity.class.getName(), target(home));
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set, whatever other flags the Intent
        // carries.
        assertEquals(newTask, home.getFlags() & newTask);
    }

    @Test
    public void secondProgressScreenFollowsReportsAndClosesWhenThePreviewIsDone() throws Exception {
        ProgressActivity11 screen = Robolectric.buildActivity(ProgressActivity11.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressActivity11.class)).setup().get();
        // The screen registers itself as the application's listener when it is created, which is
        // how the test reaches it.
        VideoProgressListener reports = MyApplication.getInstance().getProgressListener();
        // Reported from the encoder's thread, as the service does.
        Thread encoder = new Thread(() -> reports.onVideoProgress(60));
        encoder.start();
        encoder.join();
        idle();
        // The shown percent is 25 + 0.75 x report, so 60 becomes 25 + 45 = 70.
        assertEquals("Creating Video 70%", text(screen, R.id.tvProgress));
        // 70% of the ring, clockwise from the top: the right side is filled, the left not yet.
        View ring = screen.findViewById(R.id.freshDownloadView1);
        // Clockwise from the top, the right-middle point is at 25% and the left-middle point at
        // 75%, so 70% covers the first and stops short of the second.
        assertEquals(Color.WHITE, pixel(ring, ring.getWidth() - 3));
        assertEquals(Color.LTGRAY, pixel(ring, 2));

        // Completion starts VideoPreviewActivity for a result, and the preview opens the reported
        // path and plays it at once.
        reports.onVideoCreated("/videos/made.mp4");
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, open.intent).setup().get();
        MyVideoView player = preview.findViewById(R.id.vvPreview);
        assertEquals("/videos/made.mp4", shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        preview.findViewById(R.id.btnPreviewDone).performClick();
        assertTrue(preview.isFinishing());
        // The preview's RESULT_OK, handed back by hand, makes this screen finish with RESULT_OK as
        // well.
        shadowOf(screen).receiveResult(open.intent, shadowOf(preview).getResultCode(), null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void reminderAlarmShowsANotificationWithItsTitle() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(2);
        editor.scheduleNotification();
        // The alarm's saved broadcast is handed straight to a new MyReceiver instead of waiting
        // for the alarm to fire.
        Intent alarm = alarm(editor);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), alarm);
        NotificationManager manager = (NotificationManager) editor.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the Intent's "id" extra; a missing extra gives -1,
        // which finds nothing, and the next line then fails.
        Notification shown = shadowOf(manager).getNotification(alarm.getIntExtra("id", -1));
        assertEquals("2 minutes", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void progressFillsTheLastThreeQuartersAndSeekUsesWholeSeconds() {
        ProgressActivity screen = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        // Each report maps to 25 + 0.75 x report, cut to a whole number: 0 gives 25, 5 gives 28.75
        // and so 28, 40 gives 55, 100 gives 100.
        float[] reports = {0, 5, 40, 100};
        String[] shown = {"25", "28", "55", "100"};
        for (int i = 0; i < reports.length; i++) {
            MyApplication.getInstance().getProgressListener().onVideoProgress(reports[i]);
            assertEquals("Creating Video " + shown[i] + "%", text(screen, R.id.tvProgress));
        }
        // The progress is a share of the duration's whole seconds.
        assertEquals(6000, screen.calculateSeekPosition(50, 12345));
        assertEquals(3000, screen.calculateSeekPosition(33, 10999));
        assertEquals(0, screen.calculateSeekPosition(100, 999));
    }

    @Test
    public void openingTheVideoDeletesOnlyLargeImageNamedTempFiles() throws Exception {
        // Over 1024 bytes with ".jpg", ".png" or ".jpeg" anywhere in the name, case-sensitive.
        String[] names = {"img00001.jpg", "clip.png.bak", "photo.jpeg", "edge.jpg", "notes.txt", "IMG.JPG"};
        // "edge.jpg" is exactly 1024 bytes and is kept, since the size must be strictly over the
        // limit; "notes.txt" has no image suffix and "IMG.JPG" differs only in case, so both stay.
        int[] sizes = {2000, 2000, 2000, 1024, 2000, 2000};
        MediaUtils.framesDirectory.mkdirs();
        for (int i = 0; i < names.length; i++) {
            Files.write(new File(MediaUtils.framesDirectory, names[i]).toPath(), new byte[sizes[i]]);
        }
        // Opening the progress screen on a video is what runs the cleanup.
        openVideo();
        for (int i = 0; i < names.length; i++) {
            // The first three files must be gone and the rest left, with the file name as the
            // failure message.
            assertEquals(names[i], i >= 3, new File(MediaUtils.framesDirectory, names[i]).exists());
        }
    }

    @Test
    public void shareSendsTheVideoToAnInstalledAppAndSaysWhenItIsMissing() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(whatsapp);
        apps.addIntentFilterForActivity(whatsapp, filter);
        ProgressActivity screen = openVideo();
        // The generic share button opens a chooser instead of naming a package.
        screen.findViewById(R.id.ll_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        // From here a start fails unless an installed app takes the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        screen.findViewById(R.id.ll_whatsapp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(R.class.getPackage().getName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/made.mp4"));

        // The other package button targets a package that is not registered: nothing starts and a
        // toast reports it.
        screen.findViewById(R.id.ll_facebook).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    /** A video in this test's external storage (MediaUtils' folders are in the first test's). */
    private static String video() {
        return new File(Environment.getExternalStorageDirectory(), "made.mp4").getPath();
    }

    private static ProgressActivity openVideo() {
        // The path travels in EXTRA_TEXT, the extra the screen reads for its video.
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, video());
        return Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
    }

    /** The broadcast that the editor's alarm sends. */
    private static Intent alarm(Activity editor) {
        // The next scheduled alarm's PendingIntent wraps the broadcast, and its shadow returns the
        // saved Intent.
        return shadowOf(shadowOf((AlarmManager) editor.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour drawn at x on the view's middle row. */
    private static int pixel(View view, int x) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, view.getHeight() / 2);
    }

    private static String run(String... command) throws Exception {
        // Errors are merged into the output, which is read in full before waitFor, so a full pipe
        // cannot stall the process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }

    private static void assertClose(int expected, int actual) {
        // Shifts 0, 8 and 16 cover blue, green and red, so alpha is never compared; each channel
        // may differ by up to 23, e.g. 0xFF against 0xE8 passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 24);
        }
    }
}
