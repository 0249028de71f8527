/*
 * Drives the application object under Robolectric against a fake device gallery and checks what
 * each call leaves behind. setUp clears the static gallery and selection fields and saves the ad
 * settings, which tearDown restores, so tests that swap the switches through reflection do not
 * leak into later tests. Gallery tests install photos through TestDevice before loading. Ad tests
 * build a plain activity, set the network switches, and drain the main looper so callbacks posted
 * to it run before the container or the analytics log is checked.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.TestDevice;
import dralatec.phototovideomaker.myphoto.moviemaker.service.ImageCreatorService;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;
import unnamed.ImageData;

/**
 * The application class: start-up, gallery and selection, theme preference, bitmap helpers,
 * service check, resource lists and the ad helpers' no-ad paths.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The Robolectric application instance, cast to the app's own class; the first test asserts it
     * is the same object getInstance returns.
     */
    private MyApplication app;
    /**
     * Ad settings in place before the test; useSwitches replaces Start_Activity.appConfig, so
     * tearDown puts this object back.
     */
    private Start_Activity.AdSettings savedConfig;

    /** A service that does nothing, so a started one stays running until stopped. */
    public static class IdleService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            // No binding is offered; the test only starts and stops this service.
            return null;
        }
    }

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // These statics outlive a test in one JVM.
        MyApplication.albumsByBucket = null;
        MyApplication.currentFolder = "";
        MyApplication.selectedPhotos.clear();
        MyApplication.selectedPaths.clear();
        // Kept before any test body runs, so the restore in tearDown works even when a test swaps
        // the settings several times.
        savedConfig = Start_Activity.appConfig;
    }

    @After
    public void tearDown() {
        Start_Activity.appConfig = savedConfig;
    }

    @Test
    public void onCreateLoadsGalleryOnlyWithPermission() throws Exception {
        assertSame(app, MyApplication.getInstance());
        // Without the permission the gallery is not read, and asking for a bucket throws.
        app.onCreate();
        assertNull(app.getAlbums());
        assertThrows(NullPointerException.class, () -> app.getPhotosInBucket(TestDevice.CAMERA_BUCKET));

        List<String> paths = TestDevice.install(3, true);
        // The install above lets this second onCreate read the gallery, filling the buckets the
        // first call left null.
        app.onCreate();

        // Two buckets: the camera one and bucket 200.
        assertEquals(2, app.getAlbums().size());
        assertEquals(paths, pathsOf(app.getAlbums().get(TestDevice.CAMERA_BUCKET)));
        assertEquals(1, app.getAlbums().get("200").size());
        // Start-up builds only the effect and shape lists.
        assertEquals(31, app.getEffectImages().size());
        assertEquals(24, app.getShapeStickers().size());
        // Love, emoji and frame lists stay null until their own load methods run, as
        // listLoadersKeepTheirOrder does.
        assertNull(app.getLoveStickers());
        assertNull(app.getEmojiStickers());
        assertNull(app.getFrameImages());
    }

    @Test
    public void galleryGroupsByBucketAndSelectionCounts() throws Exception {
        List<String> paths = TestDevice.install(3, true);
        // loadMediaStore reads the gallery directly, without going through onCreate.
        app.loadMediaStore(app);

        // Rows come by folder name descending: Camera first, so its bucket is the current one.
        assertEquals(TestDevice.CAMERA_BUCKET, app.getCurrentFolder());
        ArrayList<ImageData> camera = app.getPhotosInBucket(TestDevice.CAMERA_BUCKET);
        assertEquals(paths, pathsOf(camera));
        assertEquals("Camera", camera.get(0).folderName);
        assertEquals("Album", app.getPhotosInBucket("200").get(0).folderName);
        // A known bucket is the live list; an unknown one is a new list that is not stored.
        assertSame(app.getAlbums().get(TestDevice.CAMERA_BUCKET), camera);
        // The item goes into a throwaway list, so a second lookup of 999 is empty again and no key
        // is added.
        app.getPhotosInBucket("999").add(new ImageData());
        assertTrue(app.getPhotosInBucket("999").isEmpty());
        assertFalse(app.getAlbums().containsKey("999"));

        ImageData photo = camera.get(0);
        // Adding the same photo twice puts it in the selection twice and its imageCount counts
        // both: three entries, one count of 2.
        app.addPhoto(photo);
        app.addPhoto(photo);
        app.addPhoto(camera.get(1));
        assertEquals(2, photo.imageCount);
        // Index 3 is past the end of the three-entry selection; it removes nothing and does not
        // throw.
        app.removePhoto(3);
        assertEquals(3, app.getSelectedPhotos().size());
        // Removing index 0 drops one of the duplicate entries and brings that photo's count down
        // to 1.
        app.removePhoto(0);
        assertEquals(1, photo.imageCount);
        assertEquals(2, app.getSelectedPhotos().size());

        // A reload empties the selection and frame paths and builds fresh photos.
        MyApplication.selectedPaths.add("frame.jpg");
        // A reference to the live selection list, to show the reload clears it in place rather
        // than swapping in a new list.
        ArrayList<ImageData> selection = app.getSelectedPhotos();
        app.reloadMedia(app);
        assertTrue(selection.isEmpty());
        assertTrue(MyApplication.selectedPaths.isEmpty());
        // The old ImageData keeps its count of 1; the reload builds new objects, whose count
        // starts at 0.
        assertEquals(1, photo.imageCount);
        assertEquals(paths, pathsOf(app.getPhotosInBucket(TestDevice.CAMERA_BUCKET)));
        assertEquals(0, app.getPhotosInBucket(TestDevice.CAMERA_BUCKET).get(0).imageCount);
    }

    @Test
    public void currentFolderComesFromFirstRowEvenWhenItIsAGif() throws Exception {
        // With no photos the camera folder holds only the GIF, which sorts first.
        TestDevice.install(0, true);
        app.loadMediaStore(app);

        assertEquals(TestDevice.CAMERA_BUCKET, app.getCurrentFolder());
        // The GIF sets the current folder but is not stored, so the camera bucket is absent and
        // its lookup gives an empty list.
        assertFalse(app.getAlbums().containsKey(TestDevice.CAMERA_BUCKET));
        assertTrue(app.getPhotosInBucket(app.getCurrentFolder()).isEmpty());
        // Only bucket 200 remains.
        assertEquals(1, app.getAlbums().size());
    }

    @Test
    public void themePreferenceDefaultsToTransitionOrder() {
        // With nothing saved the default is Shuffle; a save then overrides it for the same
        // context.
        assertEquals("Shuffle", app.loadTheme(app));
        app.saveTheme(app, "Love");
        assertEquals("Love", app.loadTheme(app));
    }

    @Test
    public void captureViewDrawsMeasuredAndUnmeasuredViews() {
        View laidOut = new View(app);
        laidOut.setBackgroundColor(Color.RED);
        // Measured to 20x10 and laid out at (5, 5); the bitmap follows the measured size, not the
        // position.
        laidOut.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        laidOut.layout(5, 5, 25, 15);
        Bitmap shot = MyApplication.captureView(laidOut);
        assertEquals(20, shot.getWidth());
        assertEquals(10, shot.getHeight());
        assertEquals(Color.RED, shot.getPixel(19, 9));
        // Capturing leaves an already laid-out view where it was.
        assertEquals(5, laidOut.getLeft());

        // An unmeasured view is measured to its own size and laid out at the origin.
        View fresh = new View(app);
        fresh.setBackgroundColor(Color.BLUE);
        fresh.setMinimumWidth(12);
        fresh.setMinimumHeight(8);
        shot = MyApplication.captureView(fresh);
        assertEquals(12, shot.getWidth());
        assertEquals(8, shot.getHeight());
        assertEquals(Color.BLUE, shot.getPixel(0, 0));
        assertEquals(0, fresh.getLeft());
        // Right edge 12 confirms the layout spans 0..12, the minimum width.
        assertEquals(12, fresh.getRight());

        // A view with no size cannot be drawn into a bitmap.
        assertThrows(IllegalArgumentException.class, () -> MyApplication.captureView(new View(app)));
    }

    @Test
    public void trimTransparentKeepsTheVisibleBounds() {
        Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fresh ARGB_8888 bitmap is fully transparent, so trimming finds nothing visible and
        // returns null.
        assertNull(MyApplication.trimTransparent(bmp));

        bmp.setPixel(3, 2, Color.RED);
        bmp.setPixel(6, 7, Color.BLUE);
        // Visible pixels at (3, 2) and (6, 7) give a box over x 3..6 and y 2..7 inclusive: 4 wide,
        // 6 high, red at its origin and blue at (3, 5).
        Bitmap trimmed = MyApplication.trimTransparent(bmp);
        assertEquals(4, trimmed.getWidth());
        assertEquals(6, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(Color.BLUE, trimmed.getPixel(3, 5));
    }

    @Test
    public void isServiceRunningFollowsStartAndStop() {
        Intent intent = new Intent(app, IdleService.class);
        app.startService(intent);
        // Runs the pending start before the check; the stop below is handled the same way.
        TestDevice.runServices();
        assertTrue(MyApplication.isServiceRunning(app, IdleService.class));
        // Matched by class name: another service is not running.
        assertFalse(MyApplication.isServiceRunning(app, ImageCreatorService.class));

        app.stopService(intent);
        TestDevice.runServices();
        assertFalse(MyApplication.isServiceRunning(app, IdleService.class));
    }

    @Test
    public void listLoadersKeepTheirOrder() {
        // loadEffectImages returns the list that getEffectImages then serves: 31 entries, the
        // thumbnail first and effect30 last.
        assertEquals(R.drawable.effect_thumb, (int) app.loadEffectImages().get(0));
        assertEquals(R.drawable.effect30, (int) app.getEffectImages().get(30));
        app.loadLoveStickers();
        assertEquals(24, app.getLoveStickers().size());
        assertEquals(R.drawable.love_24, (int) app.getLoveStickers().get(23));
        app.loadFrameImages();
        assertEquals(22, app.getFrameImages().size());
        // t19 comes right after t6.
        assertEquals(R.drawable.t19, (int) app.getFrameImages().get(6));
        assertEquals(R.drawable.t7, (int) app.getFrameImages().get(7));
        app.loadEmojiStickers();
        assertEquals(22, app.getEmojiStickers().size());
        // em15 at index 13 shows the emoji list is not a plain numbered run.
        assertEquals(R.drawable.em15, (int) app.getEmojiStickers().get(13));
        app.loadShapeStickers();
        // Shape stickers run from s32 to s77 across 24 entries.
        assertEquals(R.drawable.s32, (int) app.getShapeStickers().get(0));
        assertEquals(R.drawable.s77, (int) app.getShapeStickers().get(23));
        // Ten theme options, each holding a selected and an unselected drawable.
        assertEquals(10, app.loadThemeOptions().size());
        assertEquals(R.drawable.t_ten_selected, app.loadThemeOptions().get(9).selectedResId);
        assertEquals(R.drawable.t_one_unselected, app.loadThemeOptions().get(0).unselectedResId);
    }

    @Test
    public void bannersEmptyTheirContainerWhenNoAdComes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // AdMob on, then off, with Facebook off in both rounds; each round adds a placeholder that
        // the failed banner must clear.
        for (int admob : new int[]{1, 0}) {
            useSwitches(0, admob);
            container.addView(new View(activity));
            MyApplication.showBannerAd(activity, container);
            idle();
            assertEquals("admob switch " + admob, 0, container.getChildCount());
        }
        // showBannerAd above took the smart banner (1) and showFacebookBanner (switch 0).
        for (int size : new int[]{2, 3}) {
            // Sizes 2 and 3 cover the banner kinds showBannerAd did not reach.
            container.addView(new View(activity));
            MyApplication.showAdMobBanner(activity, container, size);
            idle();
            assertEquals("size " + size, 0, container.getChildCount());
        }
    }

    @Test
    public void nativeAdsAddNothingWhenNoAdComes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View placeholder = new View(activity);
        container.addView(placeholder);
        // Facebook on, then off, with AdMob on in both rounds.
        for (int fb : new int[]{1, 0}) {
            useSwitches(fb, 1);
            MyApplication.showNativeAd(activity, container);
            MyApplication.showSplashNative(activity, container);
            MyApplication.showSplashNativeAlternate(activity, container);
            idle();
            // These ads add views only when one arrives, so the placeholder stays the only child.
            assertEquals("fb switch " + fb, 1, container.getChildCount());
            assertSame(placeholder, container.getChildAt(0));
        }
    }

    @Test
    public void interstitialLoadsOnlyAfterCreationAndNeverShowsUnloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the static ad through reflection so the test starts as if loadInterstitialAd had
        // never run.
        Field field = MyApplication.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(null, null);
        // Drops earlier log lines so events() counts only this test's analytics messages.
        ShadowLog.clear();

        // Before loadInterstitialAd there is nothing to request.
        MyApplication.requestInterstitialAd();
        assertTrue(events().isEmpty());

        MyApplication.loadInterstitialAd(activity);
        // Creating the ad logs nothing; loading starts only with requestInterstitialAd.
        assertTrue(events().isEmpty());
        MyApplication.requestInterstitialAd();
        // Drains the looper so the failed load's callback runs before the show.
        idle();
        // The failed load leaves it unloaded, so show does nothing and a new request loads again.
        MyApplication.showInterstitialAd();
        MyApplication.requestInterstitialAd();
        // Two loading events, one per request; the show added none.
        assertEquals(2, events().size());
        assertTrue(events().get(0).startsWith("AdMobInterLoading"));
        assertTrue(events().get(1).startsWith("AdMobInterLoading"));
    }

    /**
     * Image paths in list order, for comparing whole buckets with the list TestDevice returns.
     */
    private static List<String> pathsOf(List<ImageData> photos) {
        List<String> paths = new ArrayList<>();
        for (ImageData photo : photos) {
            paths.add(photo.imagePath);
        }
        return paths;
    }

    /** Sets the network switches through a fresh AdSettings (its fields have no setters). */
    private static void useSwitches(int fb, int admob) throws Exception {
        // A fresh object, so only the two switches are set and every other field keeps its
        // default.
        Start_Activity.AdSettings settings = new Start_Activity.AdSettings();
        Field fbField = Start_Activity.AdSettings.class.getDeclaredField("isfbEnable");
        Field admobField = Start_Activity.AdSettings.class.getDeclaredField("isAdmobEnable");
        fbField.setAccessible(true);
        admobField.setAccessible(true);
        fbField.setInt(settings, fb);
        admobField.setInt(settings, admob);
        Start_Activity.appConfig = settings;
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, such as ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events() {
        List<String> messages = new ArrayList<>();
        // Reads the analytics messages that appear as log lines under this tag in Robolectric's
        // captured log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
