/*
 * Fakes the device's side for the tests. install writes coloured JPEGs and a song to external
 * storage, fills the image and audio rows that MediaStoreProvider serves under the "media"
 * authority, grants the storage permission and gives every media source a fixed duration.
 * runServices does the system's part for services that Robolectric only records, keeping one
 * controller per class name and publishing the running ones to ActivityManager. openEditor chains
 * these steps the way the app does, and waitForFrames idles the main looper while polling
 * MyApplication.selectedPaths. install therefore has to come before the activity is built, and
 * runServices after it.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;

/**
 * Plays the device's part for tests and the start runner: a gallery of generated photos in a media
 * store provider (authority "media"), one song, the storage permission, media durations, and the
 * system's side of startService/stopService (Robolectric only records those intents).
 */
public class TestDevice {

    /** Bucket id of the camera folder that holds the generated photos. */
    public static final String CAMERA_BUCKET = "100";
    /**
     * Image rows served by MediaStoreProvider; each row maps column names to values in insertion
     * order.
     */
    static final List<Map<String, Object>> images = new ArrayList<>();
    /**
     * Audio rows, used when the query URI's path contains "audio".
     */
    static final List<Map<String, Object>> audio = new ArrayList<>();
    /**
     * One live controller per service class name, so a second start reaches the same service
     * instance.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Writes `photos` JPEGs of distinct colours to DCIM/Camera, a GIF beside them and one photo in a
     * second folder, registers them and the song with the media store, and grants the permission.
     */
    public static List<String> install(int photos, boolean grant) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing all three lists lets every call start from an empty device.
        images.clear();
        audio.clear();
        services.clear();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        List<String> paths = new ArrayList<>();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
        for (int i = 0; i < photos; i++) {
            // Colours repeat every six photos, so photo 6 is red again like photo 0; media ids
            // start at 1.
            File file = writePhoto(new File(camera, "photo" + i + ".jpg"), colours[i % colours.length]);
            paths.add(file.getPath());
            images.add(row(i + 1, file.getPath(), "Camera", CAMERA_BUCKET));
        }
        // Only a row is added for the GIF; no file is written at that path.
        images.add(row(photos + 1, new File(camera, "anim.gif").getPath(), "Camera", CAMERA_BUCKET));
        File other = new File(Environment.getExternalStorageDirectory(), "Pictures/Album");
        other.mkdirs();
        // A gray photo in bucket 200, outside the camera bucket, with the next id.
        images.add(row(photos + 2, writePhoto(new File(other, "x.jpg"), Color.GRAY).getPath(), "Album", "200"));
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        File song = new File(music, "song.mp3");
        // The relative source path resolves against the working directory, so the run has to start
        // in the app module's folder.
        Files.copy(Paths.get("src/main/res/raw/shuffle.mp3"), song.toPath());
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("_data", song.getPath());
        track.put("title", "Test Song");
        track.put("date_modified", 1700000000L);
        audio.add(track);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Every source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        return paths;
    }

    private static Map<String, Object> row(long id, String path, String bucketName, String bucketId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_data", path);
        row.put("_id", id);
        row.put("bucket_display_name", bucketName);
        row.put("bucket_id", bucketId);
        // Adding the id keeps datetaken in id order. All values have 13 digits, so the provider's
        // string comparison sorts them as numbers.
        row.put("datetaken", 1700000000000L + id);
        return row;
    }

    private static File writePhoto(File file, int colour) throws IOException {
        // 640x480, filled with one colour and saved as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The system's part of service handling: stops the services stopped since the last call, then
     * creates and starts the ones started, and lists those still running for ActivityManager.
     */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Stops are handled before starts, so a stop and a start of the same class in one batch
        // end with a newly created service.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                // The first start of a class builds and creates the service with the start intent;
                // later starts reuse it and only run the start command again.
                controller = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, controller);
            }
            // Flags 0 and start id 1 are passed on every call.
            controller.withIntent(intent).startCommand(0, 1);
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Map.Entry<String, ServiceController<? extends Service>> entry : services.entrySet()) {
            // Services that stopped themselves are left out of the list, but their controllers
            // stay in the map until a stopService intent arrives.
            if (!shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, entry.getKey());
                running.add(info);
            }
        }
        // ActivityManager then reports exactly these services as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Installs the device with `photos` photos and goes as the app does from Start_Activity's
     * Start button to the editor, with the image service started and its frames all written.
     */
    public static AnimationActivity1 openEditor(int photos) throws Exception {
        install(photos, true);
        Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        AnimationActivity1 editor = Robolectric.buildActivity(AnimationActivity1.class, next).setup().get();
        runServices();
        // One photo needs (1 - 1) * 30 = 0 frames, so the wait returns after the first idle.
        if (!waitForFrames((photos - 1) * 30, 60000)) {
            throw new IllegalStateException("frames not written");
        }
        return editor;
    }

    /**
     * Runs the main looper until `count` frame paths are listed or `millis` pass; true if reached.
     */
    public static boolean waitForFrames(int count, long millis) throws InterruptedException {
        // The deadline is in wall-clock time, because the frame count grows on other threads while
        // this loop sleeps.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks that are due, so callbacks posted to it take effect
            // between polls.
            shadowOf(Looper.getMainLooper()).idle();
            // The size is read under the list's own lock.
            synchronized (MyApplication.selectedPaths) {
                if (MyApplication.selectedPaths.size() >= count) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The media store: answers images and audio rows with the asked columns, in the asked order.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Copies the chosen list so that sorting leaves the shared rows unchanged.
            List<Map<String, Object>> rows = new ArrayList<>(uri.getPath().contains("audio") ? audio : images);
            if (sortOrder != null) {
                // Only the first word names the sort column, and a second word of DESC reverses
                // the order; anything after that is ignored.
                String[] parts = sortOrder.trim().split("\\s+");
                // Values compare as strings, so "10" sorts before "9".
                Comparator<Map<String, Object>> order = Comparator.comparing(r -> String.valueOf(r.get(parts[0])));
                rows.sort(parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
            }
            // selection and args are ignored, so every row is returned. With no projection, the
            // columns are the first row's keys, and an empty table gives a cursor with no columns.
            String[] columns = projection != null ? projection
                    : rows.isEmpty() ? new String[0] : rows.get(0).keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A column the row lacks yields null.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is ever written to this store: insert, delete and update change no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
