package dralatec.phototovideomaker.myphoto.moviemaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.VideoProgressListener;
import unnamed.LibraryLoader;
import unnamed.MediaFile;
import unnamed.MediaUtils;

import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * Encodes the frames ImageCreatorService wrote into an MP4 under MediaUtils.outputDirectory, with
 * the sticker layer drawn over every frame and the selected theme's music, and reports progress
 * and the finished file through MyApplication.getProgressListener().
 */
public class CreateVideoService extends Service {

    private static final long POLL_MS = 200;

    private volatile boolean stopped;
    private Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One export at a time: a second start while encoding changes nothing.
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    createVideo();
                }
            });
            worker.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }

    private void createVideo() {
        MyApplication app = MyApplication.getInstance();
        int frameCount = (app.getSelectedPhotos().size() - 1) * ImageCreatorService.FRAMES_PER_STEP;
        if (!waitForFrames(frameCount)) {
            return;
        }
        // 30 frames per photo step, each step lasting the app's secondsPerFrame.
        float frameRate = ImageCreatorService.FRAMES_PER_STEP / app.getSecondsPerFrame();
        final float seconds = frameCount / frameRate;
        MediaUtils.outputDirectory.mkdirs();
        final String outputPath = new File(MediaUtils.outputDirectory,
                "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

        ArrayList<String> args = new ArrayList<>(Arrays.asList("-y", "-hide_banner", "-nostats",
                "-progress", "pipe:1",
                "-framerate", String.format(Locale.US, "%.4f", frameRate),
                "-i", new File(MediaUtils.framesDirectory, "img%05d.jpg").getAbsolutePath()));
        // ffmpeg applies an option to the next file named, so every input comes before the
        // output's options (-map and codecs), which are gathered here and appended after them.
        ArrayList<String> output = new ArrayList<>();
        int nextInput = 1;
        String sticker = app.getStickerImagePath();
        if (sticker != null && !sticker.isEmpty()) {
            args.addAll(Arrays.asList("-i", sticker));
            output.addAll(Arrays.asList("-filter_complex",
                    String.format(Locale.US, "[1:v]scale=%d:%d[st];[0:v][st]overlay=0:0[v]",
                            MyApplication.thumbWidth, MyApplication.thumbHeight),
                    "-map", "[v]"));
            nextInput++;
        } else {
            output.addAll(Arrays.asList("-map", "0:v"));
        }
        MediaFile theme = app.getSelectedTheme();
        if (theme != null && theme.path != null) {
            // The music loops as in the preview; -t below cuts it at the video's end.
            args.addAll(Arrays.asList("-stream_loop", "-1", "-i", theme.path));
            output.addAll(Arrays.asList("-map", nextInput + ":a", "-c:a", "aac"));
        }
        args.addAll(output);
        // -t also keeps out any older, longer run's frames still in the folder.
        args.addAll(Arrays.asList("-t", String.format(Locale.US, "%.4f", seconds)));
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", outputPath));

        boolean ok = LibraryLoader.getInstance(this).execute(args.toArray(new String[0]),
                new LibraryLoader.OutputListener() {
                    @Override
                    public void onLine(String line) {
                        reportProgress(line, seconds);
                    }
                });
        if (ok) {
            deliver(outputPath);
        } else {
            Log.e("CreateVideoService", "ffmpeg failed for " + args);
        }
        stopSelf();
    }

    /**
     * Waits until every frame is written and the creator has stopped; false when this service
     * is destroyed first.
     */
    private boolean waitForFrames(int frameCount) {
        while (!stopped) {
            int written;
            synchronized (MyApplication.selectedPaths) {
                written = MyApplication.selectedPaths.size();
            }
            if (written >= frameCount && !ImageCreatorService.running) {
                return true;
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Turns ffmpeg's "out_time_ms=" progress lines (microseconds, despite the name) into 0..100.
     */
    private void reportProgress(String line, float seconds) {
        VideoProgressListener listener = MyApplication.getInstance().getProgressListener();
        if (listener == null || !line.startsWith("out_time_ms=")) {
            return;
        }
        try {
            long micros = Long.parseLong(line.substring("out_time_ms=".length()).trim());
            listener.onVideoProgress(Math.min(100f, micros / (seconds * 10000f)));
        } catch (NumberFormatException e) {
            // "N/A" before the first frame is encoded.
        }
    }

    /**
     * Hands the finished video to the registered screen on the main thread. The screen may not
     * be registered yet (it opens after an ad), so this waits for one, unless the service stops.
     */
    private void deliver(final String path) {
        while (!stopped && MyApplication.getInstance().getProgressListener() == null) {
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VideoProgressListener listener = MyApplication.getInstance().getProgressListener();
                if (listener != null) {
                    listener.onVideoCreated(path);
                }
            }
        });
    }
}
