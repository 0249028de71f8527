/*
 * Holds the process-wide state of a photo-to-video editor and a set of static helpers around it.
 * Startup sets up the ad and notification SDKs and Firebase Analytics, publishes the instance,
 * indexes the MediaStore gallery into albums keyed by bucket id, and builds the effect and shape
 * drawable lists. Most editing state (selected photos and paths, theme, timing, positions) sits in
 * static fields, so every caller in the process shares it. The instance methods read or write that
 * state. Static helpers render a View to a bitmap and crop transparent borders. Other helpers fill
 * a FrameLayout with a banner or native ad from one of two networks, chosen by flags in
 * Start_Activity.appConfig. The interstitial follows a fixed order: loadInterstitialAd, then
 * requestInterstitialAd, then showInterstitialAd.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.NotificationConfigurator;
import unnamed.VideoProgressListener;
import unnamed.Transition;
import unnamed.ImageData;
import unnamed.MediaFile;
import unnamed.ThemeOption;
import unnamed.PermissionHelper;
import unnamed.TransitionOrder;
import unnamed.LibraryLoader;
import unnamed.LoadCallback;
import unnamed.LoadException;
import unnamed.AdListenerAdapter;
import unnamed.NativeAdLoader;
import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BannerAdView;
import unnamed.InterstitialAd2;
import unnamed.NativeAdOptions;
import unnamed.NativeAdImage;
import unnamed.NativeLoaderOptions;
import unnamed.NativeContentAd;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;

/**
 * Most fields are static, so setters called through the instance, such as setCurrentFolder or
 * setSecondsPerFrame, change values seen by every caller in the process. The non-static fields
 * (rotation, duration, the sticker lists, the flags) belong to the single object stored in
 * instance.
 */
public class MyApplication extends Application {

    /**
     * Created by loadInterstitialAd and null until then; requestInterstitialAd and
     * showInterstitialAd do nothing while it is null.
     */
    private static InterstitialAd2 interstitialAd;
    /**
     * Set in onCreate. The interstitial listener and the request and show methods log through it,
     * so they need onCreate to have run first.
     */
    private static FirebaseAnalytics analytics;
    /**
     * Default thumbnail size of 500 by 500; both values are public and any caller can change them.
     */
    public static int thumbWidth = 500, thumbHeight = 500;
    public static boolean timelineChanged;
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApplication instance;
    /**
     * Starts at -1. setSelectedPosition writes it through an instance method even though the field
     * is static.
     */
    public static int selectedPosition = -1;
    public static boolean themeLoaded;

    public static int maxRunningServices = Integer.MAX_VALUE;
    /**
     * Built by loadMediaStore: each key is a MediaStore bucket id, and each value is that bucket's
     * non-GIF images in cursor order. It is null before the first loadMediaStore and for the
     * moment reloadMedia has dropped it.
     */
    public static HashMap<String, ArrayList<ImageData>> albumsByBucket;
    public static MediaFile selectedTheme;
    /**
     * Starts at 2f. setSecondsPerFrame replaces it for the whole process.
     */
    public static float secondsPerFrame = 2f;
    /**
     * Empty until loadMediaStore sets it to the bucket id of the first row the query returns.
     */
    public static String currentFolder = "";
    /**
     * addPhoto and removePhoto keep each item's imageCount in step with this list; reloadMedia
     * clears it without touching those counters.
     */
    public static ArrayList<ImageData> selectedPhotos = new ArrayList<>();
    /**
     * Starts as Shuffle. Its string form is also what loadTheme returns when no theme was saved.
     */
    public static TransitionOrder transitionOrder = TransitionOrder.Shuffle;
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static int currentPosition = -1;
    private static VideoProgressListener progressListener;
    public boolean isLoaded = false;
    public boolean stickerCaptured = false;
    private ArrayList<ThemeOption> themeOptions = new ArrayList<>();
    /**
     * Both are replaced on every captureView call, so the bitmap returned by the last call is the
     * object this field holds.
     */
    private static Bitmap captureBitmap;
    private static Canvas captureCanvas;
    /**
     * Running total changed only by addRotation. It is not wrapped, so 270 plus 90 gives 360, not
     * 0.
     */
    public int rotation = 0;
    public static boolean adsEnabled = false;
    public int duration = 0;
    public boolean exportWithTransition = false;
    public boolean isLoading = false;
    /**
     * Empty until loadEffectImages fills it; initialize calls that at startup.
     */
    private ArrayList<Integer> effectImages = new ArrayList<>();
    /**
     * Each list stays null until its own load method runs. initialize builds only shapeStickers,
     * so getLoveStickers, getFrameImages and getEmojiStickers return null until loadLoveStickers,
     * loadFrameImages or loadEmojiStickers has been called.
     */
    public ArrayList<Integer> loveStickers, frameImages, emojiStickers, shapeStickers;
    public static String outputPath;
    public static String tempPath;
    public static int selectedCount = 0;
    public Transition.TransitionType animationType = Transition.TransitionType.NONE;
    public static Bitmap thumbnail;

    public int getRotation() {
        return rotation;
    }

    /**
     * Adds to the running total rather than setting it, and negative values subtract. For example,
     * 90 then -180 leaves -90.
     */
    public void addRotation(int rotation) {
        this.rotation += rotation;
    }

    /**
     * Replaces the list with a fresh one of 31 ids: effect_thumb at index 0, then effect1 to
     * effect30, so index n above 0 holds effectN. A repeat call discards the earlier list object,
     * so references taken before it keep the old list.
     */
    public ArrayList<Integer> loadEffectImages() {
        effectImages = new ArrayList<>();
        effectImages.add(R.drawable.effect_thumb);
        effectImages.add(R.drawable.effect1);
        effectImages.add(R.drawable.effect2);
        effectImages.add(R.drawable.effect3);
        effectImages.add(R.drawable.effect4);
        effectImages.add(R.drawable.effect5);
        effectImages.add(R.drawable.effect6);
        effectImages.add(R.drawable.effect7);
        effectImages.add(R.drawable.effect8);
        effectImages.add(R.drawable.effect9);
        effectImages.add(R.drawable.effect10);
        effectImages.add(R.drawable.effect11);
        effectImages.add(R.drawable.effect12);
        effectImages.add(R.drawable.effect13);
        effectImages.add(R.drawable.effect14);
        effectImages.add(R.drawable.effect15);
        effectImages.add(R.drawable.effect16);
        effectImages.add(R.drawable.effect17);
        effectImages.add(R.drawable.effect18);
        effectImages.add(R.drawable.effect19);
        effectImages.add(R.drawable.effect20);
        effectImages.add(R.drawable.effect21);
        effectImages.add(R.drawable.effect22);
        effectImages.add(R.drawable.effect23);
        effectImages.add(R.drawable.effect24);
        effectImages.add(R.drawable.effect25);
        effectImages.add(R.drawable.effect26);
        effectImages.add(R.drawable.effect27);
        effectImages.add(R.drawable.effect28);
        effectImages.add(R.drawable.effect29);
        effectImages.add(R.drawable.effect30);
        return effectImages;

    }

    /**
     * Returns the list from the last loadEffectImages call, or the empty list made at construction
     * if that method never ran.
     */
    public ArrayList<Integer> getEffectImages() {
        return effectImages;
    }

    /**
     * Builds ten ThemeOption pairs, each a selected and an unselected drawable, in order one to
     * ten. Each call makes a new list. initialize does not call it, so the field stays empty until
     * a caller does.
     */
    public ArrayList<ThemeOption> loadThemeOptions() {
        themeOptions = new ArrayList<>();
        themeOptions.add(new ThemeOption(R.drawable.t_one_selected, R.drawable.t_one_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_two_selected, R.drawable.t_two_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_three_selected, R.drawable.t_three_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_four_selected, R.drawable.t_four_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_five_selected, R.drawable.t_five_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_six_selected, R.drawable.t_six_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_seven_selected, R.drawable.t_seven_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_eight_selected, R.drawable.t_eight_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_nine_selected, R.drawable.t_nine_unselected));
        themeOptions.add(new ThemeOption(R.drawable.t_ten_selected, R.drawable.t_ten_unselected));
        return themeOptions;
    }


    /**
     * Fills 24 ids, love_1 to love_24, so index n-1 holds love_n. Until this runs, getLoveStickers
     * returns null.
     */
    public void loadLoveStickers() {
        loveStickers = new ArrayList<>();
        loveStickers.add(R.drawable.love_1);
        loveStickers.add(R.drawable.love_2);
        loveStickers.add(R.drawable.love_3);
        loveStickers.add(R.drawable.love_4);
        loveStickers.add(R.drawable.love_5);
        loveStickers.add(R.drawable.love_6);
        loveStickers.add(R.drawable.love_7);
        loveStickers.add(R.drawable.love_8);
        loveStickers.add(R.drawable.love_9);
        loveStickers.add(R.drawable.love_10);
        loveStickers.add(R.drawable.love_11);
        loveStickers.add(R.drawable.love_12);
        loveStickers.add(R.drawable.love_13);
        loveStickers.add(R.drawable.love_14);
        loveStickers.add(R.drawable.love_15);
        loveStickers.add(R.drawable.love_16);
        loveStickers.add(R.drawable.love_17);
        loveStickers.add(R.drawable.love_18);
        loveStickers.add(R.drawable.love_19);
        loveStickers.add(R.drawable.love_20);
        loveStickers.add(R.drawable.love_21);
        loveStickers.add(R.drawable.love_22);
        loveStickers.add(R.drawable.love_23);
        loveStickers.add(R.drawable.love_24);

    }

    public ArrayList<Integer> getLoveStickers() {
        return loveStickers;
    }

    /**
     * Fills 22 frame ids. t19 sits at index 6, between t6 and t7, so list positions do not follow
     * the numeric suffixes; anything indexing into the list gets the order written here.
     */
    public void loadFrameImages() {
        frameImages = new ArrayList<>();
        frameImages.add(R.drawable.t1);
        frameImages.add(R.drawable.t2);
        frameImages.add(R.drawable.t3);
        frameImages.add(R.drawable.t4);
        frameImages.add(R.drawable.t5);
        frameImages.add(R.drawable.t6);
        frameImages.add(R.drawable.t19);
        frameImages.add(R.drawable.t7);
        frameImages.add(R.drawable.t8);
        frameImages.add(R.drawable.t9);
        frameImages.add(R.drawable.t10);
        frameImages.add(R.drawable.t11);
        frameImages.add(R.drawable.t12);
        frameImages.add(R.drawable.t13);
        frameImages.add(R.drawable.t14);
        frameImages.add(R.drawable.t15);
        frameImages.add(R.drawable.t16);
        frameImages.add(R.drawable.t17);
        frameImages.add(R.drawable.t18);
        frameImages.add(R.drawable.t20);
        frameImages.add(R.drawable.t21);
        frameImages.add(R.drawable.t22);

    }

    public ArrayList<Integer> getFrameImages() {
        return frameImages;
    }

    /**
     * Fills 22 ids whose suffixes skip some numbers, so list index and suffix stop matching after
     * em13 (index 13 holds em15).
     */
    public void loadEmojiStickers() {
        emojiStickers = new ArrayList<>();
        emojiStickers.add(R.drawable.em1);
        emojiStickers.add(R.drawable.em2);
        emojiStickers.add(R.drawable.em3);
        emojiStickers.add(R.drawable.em4);
        emojiStickers.add(R.drawable.em5);
        emojiStickers.add(R.drawable.em6);
        emojiStickers.add(R.drawable.em7);
        emojiStickers.add(R.drawable.em8);
        emojiStickers.add(R.drawable.em9);
        emojiStickers.add(R.drawable.em10);
        emojiStickers.add(R.drawable.em11);
        emojiStickers.add(R.drawable.em12);
        emojiStickers.add(R.drawable.em13);
        emojiStickers.add(R.drawable.em15);
        emojiStickers.add(R.drawable.em16);
        emojiStickers.add(R.drawable.em17);
        emojiStickers.add(R.drawable.em18);
        emojiStickers.add(R.drawable.em19);
        emojiStickers.add(R.drawable.em20);
        emojiStickers.add(R.drawable.em31);
        emojiStickers.add(R.drawable.em33);
        emojiStickers.add(R.drawable.em34);

    }

    public ArrayList<Integer> getEmojiStickers() {
        return emojiStickers;
    }

    /**
     * Fills 24 ids, s32 to s47, then s69 to s71, then s73 to s77. initialize calls it, so this is
     * the one sticker list ready at startup.
     */
    public void loadShapeStickers() {
        shapeStickers = new ArrayList<>();
        shapeStickers.add(R.drawable.s32);
        shapeStickers.add(R.drawable.s33);
        shapeStickers.add(R.drawable.s34);
        shapeStickers.add(R.drawable.s35);
        shapeStickers.add(R.drawable.s36);
        shapeStickers.add(R.drawable.s37);
        shapeStickers.add(R.drawable.s38);
        shapeStickers.add(R.drawable.s39);
        shapeStickers.add(R.drawable.s40);
        shapeStickers.add(R.drawable.s41);
        shapeStickers.add(R.drawable.s42);
        shapeStickers.add(R.drawable.s43);
        shapeStickers.add(R.drawable.s44);
        shapeStickers.add(R.drawable.s45);
        shapeStickers.add(R.drawable.s46);
        shapeStickers.add(R.drawable.s47);
        shapeStickers.add(R.drawable.s69);
        shapeStickers.add(R.drawable.s70);
        shapeStickers.add(R.drawable.s71);
        shapeStickers.add(R.drawable.s73);
        shapeStickers.add(R.drawable.s74);
        shapeStickers.add(R.drawable.s75);
        shapeStickers.add(R.drawable.s76);
        shapeStickers.add(R.drawable.s77);

    }

    public ArrayList<Integer> getShapeStickers() {
        return shapeStickers;
    }


    /**
     * Draws v into a new ARGB_8888 bitmap. A view with no measured height is measured, laid out at
     * 0,0 at its measured size, and then drawn. Any other view keeps its current bounds and is
     * drawn at its current width and height. If the chosen width or height is 0,
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap captureView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            // Measures first because the bitmap below is sized from getMeasuredWidth and
            // getMeasuredHeight.
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            captureBitmap = Bitmap.createBitmap(
                    v.getMeasuredWidth(), v.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            // Layout must happen before draw so the view's children have positions; placing it at
            // the origin makes the drawing fill the bitmap from its top-left corner.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(captureCanvas);
        } else {
            captureBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            // Re-applies the existing bounds. draw uses view-local coordinates, so the content
            // still starts at the bitmap's origin whatever left and top are.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(captureCanvas);
        }

        return captureBitmap;
    }

    /**
     * Crops bmp to the smallest rectangle that holds every pixel with alpha above zero, and
     * returns null when the whole bitmap is fully transparent. Example: a 10x10 bitmap whose only
     * visible pixels are (3,2) and (6,7) ends with smallX 3, largeX 6, smallY 2 and largeY 7,
     * giving a 4x6 crop at (3,2). getPixel is called twice per pixel, once in each pass.
     */
    public static Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = 0;
        int largeX = 0;
        int smallY = 0;
        int largeY = 0;
        boolean firstX;
        boolean firstY;

        // Minimums start at the width and height, one past any valid index, so the first visible
        // pixel replaces them. Maximums start at 0.
        smallX = imgWidth;
        smallY = imgHeight;
        for (int i = 0; i < imgHeight; i++) {
            firstX = true;
            for (int k = 0; k < imgWidth; k++) {
                // Shifts the packed ARGB int right by 24 and masks it to get alpha from 0 to 255;
                // any value above 0 counts as visible.
                int alpha = (bmp.getPixel(k, i) >> 24) & 0xFF;

                if (alpha > 0) {
                    if (k < smallX) {
                        smallX = k;
                    }

                    if (k > largeX) {
                        largeX = k;
                    }

                    // Only a row's first visible pixel can move smallY. Rows are scanned top to
                    // bottom, so the first row with any visible pixel sets it.
                    if (firstX) {
                        if (i < smallY) {
                            smallY = i;
                        }
                        firstX = false;
                    }
                }
            }
        }

        // The column pass is the only place largeY is set. It also repeats the smallX and largeX
        // checks from the row pass, which leaves their values unchanged.
        for (int i = 0; i < imgWidth; i++) {
            firstY = true;
            for (int k = 0; k < imgHeight; k++) {
                int alpha = (bmp.getPixel(i, k) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (firstY) {
                        if (i < smallX) {
                            smallX = i;
                        }

                        firstY = false;
                    }

                    if (i > largeX) {
                        largeX = i;
                    }

                    if (k > largeY) {
                        largeY = k;
                    }
                }
            }
        }

        // smallX still equals the width and largeX still 0 only when no pixel was visible. A
        // single visible pixel at x 0 gives 0 and 0, which passes.
        if (largeX < smallX) {
            return null;
        }
        // Same test for the vertical bounds: with nothing visible, smallY stays at the height and
        // largeY at 0.
        if (largeY < smallY) {
            return null;
        }
        // Adds 1 because both bounds are inclusive pixel indexes: 3 to 6 spans four columns.
        return Bitmap.createBitmap(bmp, smallX, smallY,
                largeX - smallX + 1, largeY - smallY + 1);
    }



    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Order matters. The Audience Network SDK and the notification configurator start first.
        // analytics is set before instance is published, and initialize runs last, so the media
        // index and lists are built with the SDKs already running.
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        NotificationConfigurator.builder(this).setPromptEnabled(false).setDisplayType(NotificationConfigurator.NotificationType.Notification).setAutoUnsubscribe(true).setFilterReceivers(true).init();
        analytics = FirebaseAnalytics.getInstance(this);
        // From here on getInstance returns this object rather than null.
        instance = this;



        initialize();
    }


    /**
     * Loads the gallery index only when PermissionHelper reports that no permission is needed.
     * Otherwise albumsByBucket stays null until loadMediaStore or reloadMedia is called later. A
     * LoadException from loadLibrary is printed and startup carries on.
     */
    private void initialize() {

        Log.e("init", "call");
        PermissionHelper permissionHelper = new PermissionHelper(this);
        if (!permissionHelper.needsPermission()) {
            loadMediaStore(this);
        }

        try {
            loadLibrary();
        } catch (LoadException e) {
            e.printStackTrace();
        }

        // Only the effect and shape lists are built at startup; the love, frame and emoji lists
        // wait for their own load calls.
        loadEffectImages();
        loadShapeStickers();
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so references taken earlier keep
     * their items. reloadMedia instead clears in place, which empties every reference.
     */
    public void clearSelectedPaths() {
        this.selectedPaths = new ArrayList<>();
    }

    public float getSecondsPerFrame() {
        return this.secondsPerFrame;
    }

    /**
     * secondsPerFrame and most fields written through this are static, so the value is shared by
     * the whole process.
     */
    public void setSecondsPerFrame(float secondsPerFrame) {
        // Goes through this, but writes the static field, so the change reaches every reader in
        // the process.
        this.secondsPerFrame = secondsPerFrame;
    }

    /**
     * Sets themeLoaded back to false along with the new theme, so code that checks the flag treats
     * the new selection as not yet loaded.
     */
    public void setSelectedTheme(MediaFile mediaFile) {
        this.themeLoaded = false;
        this.selectedTheme = mediaFile;
    }

    public MediaFile getSelectedTheme() {
        return this.selectedTheme;
    }

    public void setCurrentFolder(String folder) {
        this.currentFolder = folder;
    }

    public String getCurrentFolder() {
        return this.currentFolder;
    }

    public HashMap<String, ArrayList<ImageData>> getAlbums() {
        return albumsByBucket;
    }

    /**
     * A known bucket id returns the live list from albumsByBucket, so changes to it show up in
     * getAlbums. An unknown id returns a new empty list that is not stored, so items added to it
     * are not kept.
     */
    public ArrayList<ImageData> getPhotosInBucket(String bucketId) {
        ArrayList<ImageData> photos = this.getAlbums().get(bucketId);

        if (photos == null) {
            return new ArrayList<>();
        }

        return photos;
    }

    public ArrayList<ImageData> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Appends the photo and increments its imageCount. A photo added twice appears twice in the
     * list and has a count of 2.
     */
    public void addPhoto(ImageData photo) {
        this.selectedPhotos.add(photo);
        photo.imageCount++;
    }

    /**
     * An index at or past the size is ignored. Otherwise the removed item's imageCount drops by
     * one, undoing one addPhoto.
     */
    public void removePhoto(int index) {
        if (index < this.selectedPhotos.size()) {
            ImageData mediaFile = selectedPhotos.remove(index);
            mediaFile.imageCount--;
        }

    }

    /**
     * Distinct bucket ids, in the order loadMediaStore first met them; every loadMediaStore call
     * rebuilds the list.
     */
    private ArrayList<String> bucketIds;
    private String stickerImagePath;

    /**
     * Queries external images for path, id, bucket name, bucket id and date taken, sorted by
     * bucket display name descending, and groups them by bucket id into a fresh albumsByBucket.
     * GIF paths are skipped. Example: rows from buckets B, A, B give a map of B to two images and
     * A to one, with bucketIds [B, A].
     */
    public void loadMediaStore(Context context) {
        this.bucketIds = new ArrayList<>();
        albumsByBucket = new HashMap<>();

        String[] FILE_PROJECTION = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_TAKEN};

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FILE_PROJECTION,
                null, null, "bucket_display_name DESC");

        // An empty result skips the loop, leaving albumsByBucket empty and currentFolder
        // unchanged.
        if (cursor.moveToFirst()) {
            int bucketNameColumn = cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

            // Taken from the first row before the GIF check, so currentFolder can name a bucket
            // whose first image was a GIF.
            this.setCurrentFolder(cursor.getString(bucketIdColumn));
            do {
                ImageData fPath = new ImageData();

                fPath.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // endsWith is case-sensitive, so only paths ending in lowercase .gif are excluded.
                if (!fPath.imagePath.endsWith(".gif")) {
                    String bucketName = cursor
                            .getString(bucketNameColumn);

                    String bucketId = cursor
                            .getString(bucketIdColumn);


                    // A linear scan on every row keeps bucketIds free of duplicates.
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds.add(bucketId);
                    }

                    ArrayList<ImageData> pathsByBucket = albumsByBucket
                            .get(bucketId);


                    // The first image of a bucket creates its list. Calling put on later rows
                    // stores the same list object again, which changes nothing.
                    if (pathsByBucket == null) {
                        pathsByBucket = new ArrayList<>();
                    }

                    // The bucket name is stored on each image; albumsByBucket itself is keyed only
                    // by id.
                    fPath.folderName = bucketName;
                    pathsByBucket.add(fPath);
                    albumsByBucket.put(bucketId, pathsByBucket);

                }
            } while (cursor.moveToNext());
        }
        // Runs after the loop so the cursor is released whether or not any rows came back.
        cursor.close();

    }

    /**
     * Starts the LibraryLoader with empty callbacks, so nothing here reacts to start, success or
     * failure. A LoadException thrown by load passes up to initialize, which prints it.
     */
    private void loadLibrary() throws LoadException {

        Log.e("loadLib", "call");
        LibraryLoader.getInstance(this).load(new LoadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Clears the selected paths and photos in place, drops the old album map, asks for a garbage
     * collection, then rebuilds from the MediaStore. Photos cleared this way keep their
     * imageCount, since clear() does not go through removePhoto.
     */
    public void reloadMedia(Context context) {
        this.selectedPaths.clear();
        this.albumsByBucket = null;
        this.getSelectedPhotos().clear();
        System.gc();
        this.loadMediaStore(context);
    }


    /**
     * Stores the theme under current_theme in the private theme preferences file. commit writes
     * synchronously on the calling thread.
     */
    public void saveTheme(Context context, String theme) {
        SharedPreferences preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_theme", theme);
        editor.commit();

    }

    /**
     * When nothing has been saved, returns the string form of the current transitionOrder.
     */
    public String loadTheme(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        return preferences.getString("current_theme", transitionOrder.toString());
    }

    public void setProgressListener(VideoProgressListener progressListener) {
        // The field is static, so the listener set here replaces any earlier one for the whole
        // process.
        this.progressListener = progressListener;
    }

    public VideoProgressListener getProgressListener() {
        return this.progressListener;
    }

    /**
     * Compares the fully qualified class name with every running service the ActivityManager
     * reports and returns true at the first match. On newer Android versions getRunningServices
     * lists only the caller's own services.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int i) {
        MyApplication.currentPosition = i;
    }

    /**
     * Reads the _id column of the current row as a long and returns its decimal text.
     * getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id column.
     */
    public static String getIdFromCursor(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        return String.valueOf(id);
    }

    public void setStickerImagePath(String stickerImagePath) {
        this.stickerImagePath = stickerImagePath;
    }

    public String getStickerImagePath() {
        return this.stickerImagePath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * When getIsAdmobEnable returns 1, shows an AdMob banner with adType 1, which gives
     * SMART_BANNER. Any other value shows a Facebook 50-dp banner. Start_Activity.appConfig must
     * already be set.
     */
    public static void showBannerAd(final Context _ctx, final FrameLayout container) {

        if (Start_Activity.appConfig.getIsAdmobEnable() == 1) {
            showAdMobBanner(_ctx, container, 1);
        } else {
            showFacebookBanner(_ctx, container);
        }

    }

    /**
     * adType 2 selects LARGE_BANNER, 3 selects MEDIUM_RECTANGLE and any other value SMART_BANNER.
     * The banner is added to the container only once it has loaded.
     */
    public static void showAdMobBanner(final Context _ctx, final FrameLayout container, final int adType) {
        final BannerAdView adView = new BannerAdView(_ctx);




        if (adType == 2) {
            adView.setAdSize(AdSizes.LARGE_BANNER);
        } else if (adType == 3) {
            adView.setAdSize(AdSizes.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSizes.SMART_BANNER);
        }
        adView.setAdUnitId(Start_Activity.appConfig.getAdMobBanner());


        adView.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Old contents are removed first so repeated loads leave a single banner in the
                // container.
                if (null != container) {
                    container.removeAllViews();
                }
                container.addView(adView);
            }
        });
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        adView.loadAd(adRequest);
        // Runs right after loadAd, so the container stays blank while the request is in flight;
        // the load callback fills it later.
        if (null != container) {
            container.removeAllViews();
        }
    }


    //   Facebook Banner


    public static void showFacebookBanner(final Context _ctx, final FrameLayout container) {

        // Follows the AdMob banner flow with the Facebook SDK: fixed 50-dp height and a unit id
        // from getFbBanner. Errors are ignored, so a failed load leaves the container empty.
        final AdView adView = new com.facebook.ads.AdView(_ctx, Start_Activity.appConfig
                .getFbBanner()
                , com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != container) {
                    container.removeAllViews();
                }
                container.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
        if (null != container) {
            container.removeAllViews();
        }
    }


    // facebook Banner end


    //    Facebook Native Ads


    public static void showFacebookNative(final Context _ctx, final FrameLayout container) {


        // Unlike the banners, this does not empty the container when the request starts. Contents
        // are replaced only in onAdLoaded, so a failed load leaves whatever was there.
        NativeAd nativeAd = new NativeAd(_ctx, Start_Activity.appConfig.getFbNative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // container is passed only for layout params; attach is false, so nothing is
                // attached until the addView below.
                LinearLayout adLayout = (LinearLayout) LayoutInflater.from(_ctx).inflate(R.layout.fb_ad_unit, container, false);
                if (null != container) {
                    container.removeAllViews();
                }
                container.addView(adLayout);
                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(_ctx, nativeAd, true);
                // Inserted at index 0 so the AdChoices view comes before any child its holder
                // already has.
                adChoicesContainer.addView(adChoicesView, 0);
                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole layout, the media view and the icon view are registered, and only the
                // title and the button are passed as clickable views.
                nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }


    //   facebook Native Ad End...

    //    Ad Mob Native


    public static void showNativeAd(final Context _ctx, final FrameLayout container) {
        // A getIsfbEnable value of 1 leads to the AdMob native loader, and any other value to the
        // Facebook one; showSplashNative uses the same mapping.
        if (Start_Activity.appConfig.getIsfbEnable() == 1) {
            showAdMobNative(_ctx, container);
        } else {
            showFacebookNative(_ctx, container);
        }
    }

    /**
     * Builds a loader for content ads only, with video not muted at start, and a failure listener
     * that does nothing. _ctx is cast to Activity when an ad loads, so it must be an Activity or
     * that cast throws ClassCastException.
     */
    public static void showAdMobNative(final Context _ctx, final FrameLayout container) {

        NativeAdLoader.NativeAdLoaderBuilder adLoader = (new NativeAdLoader.NativeAdLoaderBuilder(_ctx, Start_Activity.appConfig.getAdMobNative()))
                .forContentAd(new NativeContentAd.NativeContentAdListener() {

                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        // Inflated without a parent, so the XML root's layout params are not
                        // applied. The view then replaces everything in the container.
                        NativeContentAdView adView = (NativeContentAdView) ((Activity) _ctx).getLayoutInflater()
                                .inflate(R.layout.admob_native, null);
                        bindAdMobNativeContent(contentAd, adView);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });

        NativeLoaderOptions options = (new NativeLoaderOptions.NativeLoaderOptionsBuilder())
                .setAdOptions((new NativeAdOptions.NativeAdOptionsBuilder())
                        .setStartMuted(false).build()).build();
        adLoader.withNativeAdOptions(options)
                .withAdListener((new AdListenerAdapter() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        })
                ).build()
                .loadAd((new AdRequest.AdRequestBuilder()).build());
    }

    /**
     * Registers each asset view with the ad view, fills the text from the ad, shows the first
     * image if there is one, hides the logo view when the ad has none, and attaches the ad last.
     * The layout needs every id looked up here. Headline, body, call to action and advertiser must
     * be TextViews, and image and logo must be ImageViews, or the casts throw.
     */
    public static void bindAdMobNativeContent(NativeContentAd nativeContentAd, NativeContentAdView nativeContentAdView) {
// Get references to the views of the ad that we will be populating.
        TextView headlineView = nativeContentAdView.findViewById(R.id.contentad_headline);
        TextView sponsoredLabel = nativeContentAdView.findViewById(R.id.sponsored_label);
        TextView bodyView = nativeContentAdView.findViewById(R.id.contentad_body);
        TextView advertiserView = nativeContentAdView.findViewById(R.id.contentad_advertiser);
        TextView calltoActionView = nativeContentAdView.findViewById(R.id.contentad_call_to_action);

// Ensure that the native ad view knows what views are being used for each asset in the native
// ad.
        nativeContentAdView.setHeadlineView(nativeContentAdView.findViewById(R.id.contentad_headline));
        nativeContentAdView.setImageView(nativeContentAdView.findViewById(R.id.contentad_image));
        nativeContentAdView.setBodyView(nativeContentAdView.findViewById(R.id.contentad_body));
        nativeContentAdView.setCallToActionView(nativeContentAdView.findViewById(R.id.contentad_call_to_action));
        nativeContentAdView.setLogoView(nativeContentAdView.findViewById(R.id.contentad_logo));
        nativeContentAdView.setAdvertiserView(nativeContentAdView.findViewById(R.id.contentad_advertiser));


// Populate all the views with view data from the native ad, because they will now be
// visible.
        ((TextView) nativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) nativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) nativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) nativeContentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        // Only the first image is used. With an empty list the image view keeps whatever the
        // layout gave it.
        List<NativeAdImage.NativeAdImageItem> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }

        NativeAdImage.NativeAdImageItem logoImage = nativeContentAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space in the layout.
        if (logoImage == null) {
            nativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            nativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

// Finally, register the view with the NativeContentAd instance.
        nativeContentAdView.setNativeAd(nativeContentAd);
    }


    // Same as showSplashNative, but with the two networks swapped for the flag.
    public static void showSplashNativeAlternate(final Context context, final FrameLayout container) {
        // A flag value of 1 shows the big Facebook splash layout, and any other value the AdMob
        // splash layout.
        if (Start_Activity.appConfig.getIsfbEnable() == 1) {
            showFacebookSplashNative(context, container);
        } else {
            showAdMobSplashNative(context, container);
        }
    }


    //    Facebook Native Splash


    public static void showFacebookSplashNative(final Context _ctx, final FrameLayout container) {


        // Same flow as showFacebookNative, but inflates splash_fb_ad_unit_big. That layout needs
        // the same ids, including ad_choices_container, or findViewById returns null and the calls
        // on the result throw.
        NativeAd nativeAd = new NativeAd(_ctx, Start_Activity.appConfig.getFbNative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                LinearLayout adLayout = (LinearLayout) LayoutInflater.from(_ctx).inflate(R.layout.splash_fb_ad_unit_big, container, false);
                if (null != container) {
                    container.removeAllViews();
                }
                container.addView(adLayout);
                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(_ctx, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }


    //   facebook Native Ad End...

    //    Ad Mob Native


    public static void showSplashNative(final Context context, final FrameLayout container) {
        // A flag value of 1 goes to the AdMob splash loader, and any other value to the Facebook
        // splash ad.
        if (Start_Activity.appConfig.getIsfbEnable() == 1) {
            showAdMobSplashNative(context, container);
        } else {

            showFacebookSplashNative(context, container);
        }
    }

    /**
     * Same as showAdMobNative except for the splash_admob_native layout and its own binder; the
     * context must again be an Activity.
     */
    public static void showAdMobSplashNative(final Context _ctx, final FrameLayout container) {

        NativeAdLoader.NativeAdLoaderBuilder adLoader = (new NativeAdLoader.NativeAdLoaderBuilder(_ctx, Start_Activity.appConfig.getAdMobNative()))
                .forContentAd(new NativeContentAd.NativeContentAdListener() {

                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        NativeContentAdView adView = (NativeContentAdView) ((Activity) _ctx).getLayoutInflater()
                                .inflate(R.layout.splash_admob_native, null);
                        bindAdMobSplashContent(contentAd, adView);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });

        NativeLoaderOptions options = (new NativeLoaderOptions.NativeLoaderOptionsBuilder())
                .setAdOptions((new NativeAdOptions.NativeAdOptionsBuilder())
                        .setStartMuted(false).build()).build();
        adLoader.withNativeAdOptions(options)
                .withAdListener((new AdListenerAdapter() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        })
                ).build()
                .loadAd((new AdRequest.AdRequestBuilder()).build());
    }

    /**
     * Same binding steps as bindAdMobNativeContent, applied to the splash layout, which needs the
     * same ids and view types.
     */
    public static void bindAdMobSplashContent(NativeContentAd nativeContentAd, NativeContentAdView nativeContentAdView) {
// Get references to the views of the ad that we will be populating.
        TextView headlineView = nativeContentAdView.findViewById(R.id.contentad_headline);
        TextView sponsoredLabel = nativeContentAdView.findViewById(R.id.sponsored_label);
        TextView bodyView = nativeContentAdView.findViewById(R.id.contentad_body);
        TextView advertiserView = nativeContentAdView.findViewById(R.id.contentad_advertiser);
        TextView calltoActionView = nativeContentAdView.findViewById(R.id.contentad_call_to_action);

// Ensure that the native ad view knows what views are being used for each asset in the native
// ad.
        nativeContentAdView.setHeadlineView(nativeContentAdView.findViewById(R.id.contentad_headline));
        nativeContentAdView.setImageView(nativeContentAdView.findViewById(R.id.contentad_image));
        nativeContentAdView.setBodyView(nativeContentAdView.findViewById(R.id.contentad_body));
        nativeContentAdView.setCallToActionView(nativeContentAdView.findViewById(R.id.contentad_call_to_action));
        nativeContentAdView.setLogoView(nativeContentAdView.findViewById(R.id.contentad_logo));
        nativeContentAdView.setAdvertiserView(nativeContentAdView.findViewById(R.id.contentad_advertiser));


// Populate all the views with view data from the native ad, because they will now be
// visible.
        ((TextView) nativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) nativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) nativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) nativeContentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAdImage.NativeAdImageItem> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }

        NativeAdImage.NativeAdImageItem logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            nativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            nativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

// Finally, register the view with the NativeContentAd instance.
        nativeContentAdView.setNativeAd(nativeContentAd);
    }

    /**
     * Creates the interstitial and its listener but does not request an ad, so
     * requestInterstitialAd must follow. Calling this again replaces the earlier object along with
     * its listener. A successful load logs AdMobInterLoaded with the unit id.
     */
    public static void loadInterstitialAd(final Context context) {
        interstitialAd = new InterstitialAd2(context);
        interstitialAd.setAdUnitId(Start_Activity.appConfig.getAdMobInter());
        interstitialAd.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                // Asks for the next ad as soon as the shown one closes, so a later
                // showInterstitialAd can find one ready.
                requestInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
                // Logs through the static analytics set in onCreate.
                Bundle params1 = new Bundle();
                params1.putString("adid", "" + Start_Activity.appConfig.getAdMobInter());
                analytics.logEvent("AdMobInterLoaded", params1);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * Does nothing before loadInterstitialAd has run or while an ad is already loaded. Otherwise
     * it logs AdMobInterLoading with the unit id and starts a new request.
     */
    public static void requestInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            Bundle params = new Bundle();
            params.putString("adid", "" + Start_Activity.appConfig.getAdMobInter());
            analytics.logEvent("AdMobInterLoading", params);
            interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
        }
    }

    /**
     * Skips silently when no ad has finished loading, so callers cannot tell whether anything was
     * shown. Otherwise it logs AdMobInterShow, then shows the ad.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Bundle params = new Bundle();
            params.putString("adid", "" + Start_Activity.appConfig.getAdMobInter());
            analytics.logEvent("AdMobInterShow", params);
            interstitialAd.show();
        }
    }



}
