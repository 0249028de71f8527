package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.ProgressActivity;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.ProgressActivity11;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.service.CreateVideoService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.ImageCreatorService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.MyReceiver;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Splash_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.FreshDownloadView;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.MyVideoView;
import unnamed.AppConfig;
import unnamed.MediaUtils;
import unnamed.VideoPreviewActivity;

/**
 * Export and share: Done in the editor, the encode to a real MP4, the progress and player
 * screens, sharing, and the reminder notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @After
    public void resetStatics() {
        AnimationActivity1.applyTransition = false;
        AnimationActivity1.transitionType = null;
        MyApplication.getInstance().setConfig(null);
    }

    @Test
    public void doneCapturesStickersRestartsFramesAndOpensProgressAfterTheAd() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(2);
        MyApplication app = MyApplication.getInstance();
        editor.addSticker(R.drawable.love_1);
        AnimationActivity1.applyTransition = true;
        editor.findViewById(R.id.icDone).performClick();

        File png = new File(MediaUtils.stickerDirectory, "stickerimage.png");
        assertEquals(png.getPath(), app.getLastBucket());
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
        // A filter is chosen: the frames are made again through it.
        assertTrue(app.isBusy);
        assertTrue(MyApplication.selectedPaths.isEmpty());
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(ImageCreatorService.class.getName(), device.getNextStoppedService().getComponent().getClassName());
        assertEquals(ImageCreatorService.class.getName(), device.getNextStartedService().getComponent().getClassName());
        assertEquals(CreateVideoService.class.getName(), device.getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) editor.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ads Loading Please Wait....", shadowOf(dialog).getMessage().toString());
        // The interstitial stand-in answers with its failure: the dialog goes, the progress screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ProgressActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(112, next.requestCode);
    }

    @Test
    public void exportEncodesFramesIntoARealMp4AndTheProgressScreenPlaysIt() throws Exception {
        AnimationActivity1 editor = TestDevice.openEditor(3);
        editor.addSticker(R.drawable.love_1);
        editor.findViewById(R.id.icDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressActivity screen = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        TestDevice.runServices();
        TextView label = screen.findViewById(R.id.tvProgress);
        View player = screen.findViewById(R.id.rvVideo);
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 90000;
        while (player.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = label.getText().toString();
            if (!shown.contains(text)) {
                shown.add(text);
            }
            Thread.sleep(20);
        }
        System.out.println("shown: " + shown);
        assertEquals(View.VISIBLE, player.getVisibility());
        // "Creating Video NN%" follows the reports upwards.
        int last = 0;
        for (String text : shown.subList(1, shown.size())) {
            Matcher m = Pattern.compile("Creating Video (\\d+)%").matcher(text);
            assertTrue(text, m.matches());
            assertTrue(text, Integer.parseInt(m.group(1)) >= last);
            last = Integer.parseInt(m.group(1));
        }
        assertTrue(shown.toString(), last >= 90);

        String video = shadowOf((MyVideoView) screen.findViewById(R.id.videoView)).getVideoPath();
        assertEquals(MediaUtils.outputDirectory.getPath(), new File(video).getParent());
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "default=nw=1", video);
        System.out.println(probe);
        assertTrue(probe, probe.contains("codec_type=video"));
        assertTrue(probe, probe.contains("codec_type=audio"));
        Matcher duration = Pattern.compile("duration=([0-9.]+)").matcher(probe);
        assertTrue(probe, duration.find());
        assertEquals(2 * MyApplication.getInstance().getScale(), Double.parseDouble(duration.group(1)), 0.15);
        new File("/tmp/export-frames").mkdirs();
        for (double t : new double[]{0.0, 2.0, 3.9}) {
            run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(t), "-i", video, "-frames:v", "1",
                    "/tmp/export-frames/f" + t + ".png");
        }
        copy(new File(MediaUtils.stickerDirectory, "stickerimage.png"), new File("/tmp/export-frames/sticker.png"));
    }

    private static void copy(File from, File to) throws Exception {
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }
}
