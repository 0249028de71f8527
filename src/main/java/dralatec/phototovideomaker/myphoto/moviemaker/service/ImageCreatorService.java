package dralatec.phototovideomaker.myphoto.moviemaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.BitmapUtils;
import unnamed.FaceRenderer;
import unnamed.ImageData;
import unnamed.MediaUtils;
import unnamed.Transition;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * Writes the slideshow's frames: FRAMES_PER_STEP JPEG files for each step between two consecutive
 * selected photos, a cross-fade from the first to the second, into MediaUtils.framesDirectory.
 * Each file's path is appended to MyApplication.selectedPaths as soon as it is written, so the
 * editor can preview while the rest is still being made. Started with the extra "selected_theme"
 * (the theme's name); every theme uses the cross-fade.
 */
public class ImageCreatorService extends Service {

    /** Frames per step between two photos; the editor's seek bar counts 30 ticks per step. */
    static final int FRAMES_PER_STEP = 30;

    /**
     * Set when the service is destroyed before its run has written every frame, so the editor
     * knows the frames are incomplete and starts it again; cleared when a new run starts.
     */
    public static boolean restartRequested;

    /** True while a run is writing frames; CreateVideoService waits for it to end. */
    static volatile boolean running;

    private FrameWriter currentRun;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start replaces the run in progress: it is stopped before the new one begins, so
        // only the new run's paths reach selectedPaths.
        stopCurrentRun();
        restartRequested = false;
        running = true;
        currentRun = new FrameWriter();
        currentRun.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (currentRun != null && !currentRun.finished) {
            restartRequested = true;
        }
        stopCurrentRun();
        running = false;
        super.onDestroy();
    }

    /**
     * Cancels the current run and waits for its thread, which checks the flag before every frame.
     */
    private void stopCurrentRun() {
        if (currentRun == null) {
            return;
        }
        currentRun.cancelled = true;
        try {
            currentRun.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        currentRun = null;
    }

    /**
     * One run over the selected photos on a worker thread.
     */
    private class FrameWriter extends Thread {
        volatile boolean cancelled;
        volatile boolean finished;

        @Override
        public void run() {
            MyApplication app = MyApplication.getInstance();
            ArrayList<ImageData> photos = new ArrayList<>(app.getSelectedPhotos());
            MediaUtils.framesDirectory.mkdirs();
            // Paths left by an earlier run (added after the editor cleared the list) are dropped.
            synchronized (MyApplication.selectedPaths) {
                MyApplication.selectedPaths.clear();
            }
            Paint fadePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            FaceRenderer renderer = null;
            int index = 0;
            try {
                // With fewer than two photos there is no step, and so no frame, to write.
                Bitmap previous = null;
                for (int i = 0; i < photos.size(); i++) {
                    Bitmap next = loadPhoto(photos, i);
                    for (int k = 0; previous != null && k < FRAMES_PER_STEP; k++) {
                        if (cancelled) {
                            return;
                        }
                        // Frame k shows the previous photo with the next one drawn over it at
                        // alpha k/30, so the step starts on the previous photo.
                        Bitmap frame = Bitmap.createBitmap(previous.getWidth(), previous.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(frame);
                        canvas.drawBitmap(previous, 0, 0, null);
                        fadePaint.setAlpha(k * 255 / FRAMES_PER_STEP);
                        canvas.drawBitmap(next, 0, 0, fadePaint);
                        if (app.exportWithTransition) {
                            // The export uses the look chosen on the Animation tab.
                            if (renderer == null) {
                                renderer = new FaceRenderer(ImageCreatorService.this);
                                renderer.setTransition(Transition.createTransition(
                                        ImageCreatorService.this, AnimationActivity1.transitionType));
                            }
                            renderer.setFrame(frame);
                            frame = renderer.render();
                        }
                        File file = new File(MediaUtils.framesDirectory,
                                String.format(Locale.US, "img%05d.jpg", index++));
                        writeJpeg(frame, file);
                        // The editor reads the list on the UI thread; the check under the lock
                        // keeps a cancelled run from adding after its replacement has started.
                        synchronized (MyApplication.selectedPaths) {
                            if (cancelled) {
                                return;
                            }
                            MyApplication.selectedPaths.add(file.getAbsolutePath());
                        }
                    }
                    previous = next;
                }
                finished = true;
            } catch (IOException e) {
                Log.e("ImageCreatorService", "writing frame " + index + " failed", e);
            } finally {
                if (!cancelled) {
                    running = false;
                    stopSelf();
                }
            }
        }

        private Bitmap loadPhoto(ArrayList<ImageData> photos, int position) {
            Bitmap source = BitmapFactory.decodeFile(photos.get(position).imagePath);
            return BitmapUtils.centerCropBitmap(source, MyApplication.thumbWidth, MyApplication.thumbHeight);
        }

        private void writeJpeg(Bitmap frame, File file) throws IOException {
            OutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        }
    }
}
