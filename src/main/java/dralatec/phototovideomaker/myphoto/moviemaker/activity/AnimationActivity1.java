/*
 * Drives the photo-slideshow preview and export screen. onCreate starts ImageCreatorService,
 * builds eight editing tabs, reads the selected photos and starts PlaybackTask. PlaybackTask steps
 * the seek bar on a Handler at 30 ticks per photo and shows a path from
 * MyApplication.selectedPaths at each step, while a looping MediaPlayer plays the theme music in
 * step with it. Sticker views, a text overlay and a face view sit over the preview, and
 * editClearer turns off their edit state. Done captures the sticker layer to a PNG, restarts
 * services as needed, then shows an interstitial ad and opens ProgressActivity. onActivityResult
 * resizes the timeline and restarts the image service after other screens return.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.FaceRenderer;
import unnamed.ImageData;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageSignature;
import unnamed.ImageSticker;
import unnamed.ImageTarget;
import unnamed.LoadInfo;
import unnamed.DiskStrategy;
import unnamed.EditClearer;
import unnamed.BitmapUtils;
import unnamed.ListItem;
import unnamed.MediaFile;
import unnamed.MediaUtils;
import unnamed.TabPagerAdapter;
import unnamed.TextStickerView;
import unnamed.Transition;
import unnamed.TransitionOrder;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.faceswap.StickerView;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.service.CreateVideoService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.ImageCreatorService;
import dralatec.phototovideomaker.myphoto.moviemaker.service.MyReceiver;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;

/**
 * Handles clicks, seek-bar moves and tab events itself. The three tab callbacks are empty, so
 * switching pages is left to the ViewPager link made in bindViews.
 */
public class AnimationActivity1 extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TabLayout.OnTabSelectedListener {

    private static PendingIntent alarmIntent;
    // Transition used for the preview frames while applyTransition is set
    public static Transition.TransitionType transitionType;

    /**
     * Not set to true anywhere in this class. When true, each preview frame is drawn through
     * FaceRenderer with transitionType instead of being loaded by path. On Done its value is
     * copied to exportWithTransition.
     */
    public static Boolean applyTransition = false;
    public ArrayList<Bitmap> bitmaps;
    LayoutInflater inflater;
    private TextView backView, doneView;
    /**
     * Covers the preview until playback passes tick 0. While it is visible, resumeMusic keeps the
     * player silent.
     */
    public View loaderView;
    /**
     * Measured in ticks of 30 per photo, with a max of (photos - 1) * 30. Its secondary progress
     * holds the count of MyApplication.selectedPaths.
     */
    public SeekBar seekBar;
    private View playPauseView;
    public ImageView previewView;
    public TextView endTimeView;
    public TextView timeView;
    /**
     * The one sticker in edit mode at a time; setActiveSticker and onSelected swap it.
     */
    private ImageSticker activeSticker;
    public FrameLayout stickerLayer;
    private ImageRequest imageLoader;
    private MyApplication app;
    private FirebaseAnalytics analytics;
    private ProgressDialog progressDialog;
    private String[] tabNames = {"Frame", "Music", "Animation", "Effects", "Stickers", "Timer", "Crop", "Text"};
    private InterstitialAd interstitialAd;
    private Intent nextIntent;

    private TabLayout tabLayout;
    /**
     * The current photo selection from MyApplication. Its size sets the seek-bar max and every
     * end-time label.
     */
    public ArrayList<ImageData> items;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    public ImageView frameView;
    public TextStickerView overlayEditor;
    public StickerView faceSwapView;
    // Hint under the preview; MusicFragment hides it once its music button is used.
    public TextView musicHintView;
    // Music position after a song change; MusicFragment rewinds it to 0.
    public int musicPosition;
    private int selectedResId;
    private String stickerPath;
    private Float[] speedSteps = new Float[]{1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f};
    private Handler handler = new Handler();
    /**
     * Tick counter shared by PlaybackTask, the seek bar and seekMusic. Taken modulo
     * selectedPaths.size(), it also serves as the path index.
     */
    public int currentFrame = 0;
    private int stickerCounter;
    /**
     * True while the user drags the seek bar. During that time showNextFrame does not move the
     * bar, and onProgressChanged drives the frames instead.
     */
    boolean seeking = false;
    /**
     * A single Runnable instance, so removeCallbacks(playback) cancels whichever step is pending.
     */
    public PlaybackTask playback = new PlaybackTask();

    /**
     * A self-reposting loop on the activity's Handler, with the paused flag as its only stop
     * signal. pause does not remove the pending callback, so one more step still runs; run then
     * sees paused and stops reposting.
     */
    public class PlaybackTask implements Runnable {
        ArrayList<ImageData> frames = new ArrayList();
        boolean paused = false;

        @Override
        public void run() {
            // Draws one step. At 2.0 seconds per frame the delay below is round(2.0 * 50) = 100 ms
            // per tick.
            AnimationActivity1.this.showNextFrame();
            // Reposting only while not paused ends the loop. When showNextFrame reaches the end,
            // it calls reset, which sets paused, so the loop stops here.
            if (!this.paused) {
                AnimationActivity1.this.handler.postDelayed(AnimationActivity1.this.playback, Math.round(AnimationActivity1.this.secondsPerFrame * 50.0f));
            }
        }

        public boolean isPaused() {
            return this.paused;
        }

        /**
         * Clears paused, starts music only if the loader is hidden, and schedules the next tick.
         */
        public void resume() {
            this.paused = false;
            AnimationActivity1.this.resumeMusic();
            // A callback still pending is dropped first, so only one loop runs.
            AnimationActivity1.this.handler.removeCallbacks(AnimationActivity1.this.playback);
            AnimationActivity1.this.handler.postDelayed(AnimationActivity1.this.playback, Math.round(AnimationActivity1.this.secondsPerFrame * 50.0f));
            // The play/pause icon fades out over 500 ms and is made invisible at the end.
            // fillAfter keeps the faded state.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AnimationActivity1.this.playPauseView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimationActivity1.this.playPauseView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            AnimationActivity1.this.playPauseView.startAnimation(anim);
        }

        /**
         * Sets paused and pauses the music. The icon fades in over 500 ms and stays visible.
         */
        public void pause() {
            this.paused = true;
            AnimationActivity1.this.pauseMusic();
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            AnimationActivity1.this.playPauseView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AnimationActivity1.this.playPauseView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        /**
         * Leaves playback paused at tick 0 with a freshly built music player. Setting the seek bar
         * to 0 also goes through onProgressChanged.
         */
        public void reset() {
            pause();
            AnimationActivity1.this.currentFrame = 0;
            if (AnimationActivity1.this.player != null) {
                AnimationActivity1.this.player.stop();
                AnimationActivity1.this.player.release();
            }
            // A stopped MediaPlayer can't start again without being prepared, so it is released and
            // a fresh player is built for the selected theme.
            AnimationActivity1.this.prepareMusic();
            AnimationActivity1.this.seekBar.setProgress(AnimationActivity1.this.currentFrame);
        }
    }

    /**
     * A default used only until setupData reads MyApplication's value. It feeds the tick delay,
     * both time labels and the music seek.
     */
    public float secondsPerFrame = 2.0f;
    /**
     * Stacking-order list of the added stickers; onMovedToTop moves an entry to its end.
     */
    public ArrayList<View> stickerViews;
    /**
     * One ListItem per sticker, removed together with it in onDelete.
     */
    private ArrayList<ListItem> stickerStates;
    ArrayList<ImageData> initialItems;

    public AnimationActivity1() {
        stickerViews = new ArrayList<>();
        stickerStates = new ArrayList<>();
        stickerCounter = 0;
        initialItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Builds a looping player for MyApplication's selected theme. With no theme, player keeps its
     * current value. An exception from prepare is printed and the created player is kept.
     */
    public void prepareMusic() {
        MediaFile ringtone = app.getSelectedTheme();
        if (ringtone != null) {
            this.player = MediaPlayer.create(this, Uri.parse(ringtone.path));
            player.setLooping(true);
            try {
                player.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Music is held back while the loader shows. showNextFrame starts it once the loader is
     * hidden.
     */
    private void resumeMusic() {
        if (loaderView.getVisibility() != View.VISIBLE) {
            if (this.player != null && !player.isPlaying()) {
                player.start();
            }
        }
    }

    private void pauseMusic() {
        if (this.player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Null until a theme exists. reset stops, releases and replaces it, and onDestroy releases it.
     */
    private MediaPlayer player;

    /**
     * bindViews must run before setupData, because setupData uses the seek bar, labels, preview
     * and loader, and it already starts playback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_animation1);
        this.app = MyApplication.getInstance();
        // Frame paths from an earlier run are cleared, so secondary progress starts at 0 and no
        // frame is drawn until the list fills again.
        MyApplication.selectedPaths.clear();
        MyApplication.timelineChanged = false;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Ads Loading Please Wait....");
        this.analytics = FirebaseAnalytics.getInstance(this);

        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // The sticker and frame sets are loaded into MyApplication before bindViews creates the
        // tab pager.
        this.app.loadLoveStickers();
        this.app.loadFrameImages();
        this.app.loadEmojiStickers();
        this.app.loadShapeStickers();
        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", this.app.loadTheme(getApplicationContext()));
        startService(intent);
        // The screen stays on for the length of the preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindViews();
        setupData();
        setupListeners();
        bitmaps  = new ArrayList<>();
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.snap_7));

    }


    /**
     * Looks up every view, builds the tabs and their pager, and sets the sticker layer's touch
     * handling.
     */
    private void bindViews() {
        faceSwapView=findViewById(R.id.ivFace);
        backView= findViewById(R.id.icBack);
        doneView= findViewById(R.id.icDone);
        loaderView = findViewById(R.id.flLoader);
        previewView = findViewById(R.id.previewImageView1);
        frameView = findViewById(R.id.ivFrame);
        stickerLayer = findViewById(R.id.frmSticker);
        seekBar = findViewById(R.id.sbPlayTime);
        endTimeView = findViewById(R.id.tvEndTime);
        timeView = findViewById(R.id.tvTime);
        playPauseView = findViewById(R.id.ivPlayPause);
        musicHintView = findViewById(R.id.tvMusicHint);
        tabLayout = findViewById(R.id.mainTab);
        viewPager = findViewById(R.id.mainVPager);
        // The tabs are added with text first, so getTabCount gives the adapter its page count of
        // 8.
        for (int i = 0; i < 8; i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.tabNames[i]));
        }
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i2 = 0; i2 < this.tabLayout.getTabCount(); i2++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i2);
            if (tab != null) {
                tab.setCustomView(R.layout.view_home_tab);
            }
        }
        this.tabLayout.addOnTabSelectedListener(this);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), this.tabNames);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Icons are set after setupWithViewPager, which repopulates the tabs from the adapter.
        // Indexes 0 to 7 each get their own icon; the default branch applies only if there are
        // more tabs.
        for (int i3 = 0; i3 < this.tabLayout.getTabCount(); i3++) {
            switch (i3) {
                case 0:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_layer);
                    break;
                case 1:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_music);
                    break;
                case 2:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_background);
                    break;
                case 3:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_feather);
                    break;
                case 4:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_fish);
                    break;
                case 5:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_infinity);
                    break;
                case 6:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_transform);
                    break;
                case 7:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_text);
                    break;
                default:
                    this.tabLayout.getTabAt(i3).setIcon(R.drawable.selecter_layer);
                    break;
            }
        }
        this.tabLayout.setSelectedTabIndicator(R.drawable.dur_square);
        this.tabLayout.setSelectedTabIndicatorHeight(10);
        // A touch on the sticker layer ends editing on the active sticker and the text overlay.
        // Returning false leaves the event unconsumed.
        this.stickerLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editClearer.clear();
                return false;
            }
        });
    }

    /**
     * Reads the duration and photos, sizes the seek bar and end label, shows the first photo, then
     * starts audio and playback.
     */
    private void setupData() {
        this.secondsPerFrame = this.app.getSecondsPerFrame();
        this.inflater = LayoutInflater.from(this);
        this.imageLoader = ImageLoader.with(this);
        this.app = MyApplication.getInstance();
        this.items = this.app.getSelectedPhotos();
        // The selection the frames are made from; hasTimelineChanged compares later selections to it.
        this.initialItems = new ArrayList<>(this.items);
        for(int i=0;i<items.size();i++){
            Log.i("print", "init: "+ items.get(i).getImagePath());
        }
        // Gives 30 ticks per gap between photos: 5 photos give a max of 120. With a single photo
        // the max is 0, so the first showNextFrame resets straight away.
        seekBar.setMax((items.size() - 1) * 30);
        // End label example: 5 photos at 2.0 s give (5 - 1) * 2.0 = 8, shown as 00:08.
        int endtime = (int) ((items.size() - 1) * secondsPerFrame);
        this.endTimeView.setText(String.format("%02d:%02d", endtime / 60, endtime % 60));
        // The first photo is shown directly by path, before any frame path exists.
        this.imageLoader.load(this.app.getSelectedPhotos().get(0).imagePath).into(this.previewView);
        prepareAudio();
        // Runs even if prepareAudio has already resumed; resume removes the pending callback, so
        // only one loop is left.
        this.playback.resume();
    }

    private void setupListeners() {
        this.backView.setOnClickListener(this);
        this.doneView.setOnClickListener(this);
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    ArrayList<Bitmap> frameBitmaps = new ArrayList<>();


    public void pausePlayback() {
        this.playback.pause();
    }

    public void startPlayback() {
        this.playback.resume();
    }

    /**
     * Applies MyApplication's rotation to the preview image only, not to the frame overlay.
     */
    public void updateRotation() {
        this.previewView.setRotation(this.app.getRotation());
    }

    public void setFrameImage(int resId) {
        this.frameView.setImageResource(resId);
    }

    /**
     * A new song was picked: the preview starts again from frame 0 with a player for that song.
     */
    public void onMusicChanged() {
        this.playback.reset();
        this.playback.resume();
    }

    /**
     * Refreshes the end label for the new seconds per photo, e.g. 5 photos at 3.0 s end at 00:12.
     */
    public void onDurationChanged() {
        int endtime = (int) ((this.items.size() - 1) * this.secondsPerFrame);
        this.endTimeView.setText(MediaUtils.formatTime(endtime * 1000));
    }

    /**
     * Turns off edit mode on the active sticker and on the text overlay. Each is null-checked,
     * since neither has to exist.
     */
    public EditClearer editClearer = new EditClearer() {
        @Override
        public void clear() {
            if (AnimationActivity1.this.activeSticker != null) {
                AnimationActivity1.this.activeSticker.setInEdit(false);
            }
            if (AnimationActivity1.this.overlayEditor != null) {
                AnimationActivity1.this.overlayEditor.setInEdit(false);
            }
        }
    };

    /**
     * Turns off edit mode, creates an ImageSticker showing resId, wires its delete, select and
     * move callbacks, adds it to the layer and both lists, and makes it active.
     */
    public void addSticker(int resId) {
        this.editClearer.clear();
        final ImageSticker sticker = new ImageSticker(this);
        // stickerCounter stays 0 in this class, so the index passed here is -1.
        final ListItem state = new ListItem(sticker, this.stickerCounter - 1, true, true);
        this.selectedResId = resId;
        sticker.setImageResource(resId);
        sticker.setOperationListener(new ImageSticker.OperationListener() {
            @Override
            public void onDelete() {
                // onDelete removes the sticker from all three places it was added.
                AnimationActivity1.this.stickerViews.remove(sticker);
                AnimationActivity1.this.stickerLayer.removeView(sticker);
                AnimationActivity1.this.stickerStates.remove(state);
            }

            @Override
            public void onSelected(ImageSticker sticker) {
                AnimationActivity1.this.editClearer.clear();
                AnimationActivity1.this.activeSticker.setInEdit(false);
                AnimationActivity1.this.activeSticker = sticker;
                AnimationActivity1.this.activeSticker.setInEdit(true);
            }

            @Override
            public void onMovedToTop(ImageSticker sticker) {
                // Only the list order changes; the view's place among stickerLayer's children
                // stays the same. If the sticker is already last, nothing happens.
                int index = AnimationActivity1.this.stickerViews.indexOf(sticker);
                if (index != AnimationActivity1.this.stickerViews.size() - 1) {
                    sticker = (ImageSticker) AnimationActivity1.this.stickerViews.remove(index);
                    AnimationActivity1.this.stickerViews.add(AnimationActivity1.this.stickerViews.size(), sticker);
                }
            }
        });
        // addView with lp replaces the 200x200 params set on the next line, so the sticker is
        // added match-parent and centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        this.stickerLayer.addView(sticker, lp);
        this.stickerStates.add(state);
        this.stickerViews.add(sticker);
        setActiveSticker(sticker);
    }

    /**
     * Keeps at most one sticker in edit mode by switching the old one off first.
     */
    private void setActiveSticker(ImageSticker sticker) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = sticker;
        this.activeSticker.setInEdit(true);
    }

    /**
     * One playback step, called from the Handler and from seek-bar drags, and synchronized on the
     * activity. At or past the seek-bar max it rewinds and pauses through reset instead of drawing
     * anything.
     */
    private void showNextFrame() {
        synchronized (this) {
            try {
                if (this.currentFrame >= this.seekBar.getMax()) {
                    this.currentFrame = 0;
                    this.playback.reset();
                    return;
                }
                // The loader goes away once playback is past tick 0. Music starts at that point,
                // because resumeMusic refused to start it while the loader showed.
                if (!(this.currentFrame <= 0 || loaderView.getVisibility() != View.VISIBLE)) {
                    loaderView.setVisibility(View.GONE);
                    if (this.player != null && !this.player.isPlaying()) {
                        player.start();
                    }
                }
                // Secondary progress follows how many frame paths exist. A frame is drawn only
                // while progress is below it, so with 40 paths and a max of 120, drawing halts at
                // progress 40 while the loop keeps posting.
                seekBar.setSecondaryProgress(MyApplication.selectedPaths.size());
                Log.i("print", "displayImage: " +app.getSecondsPerFrame());

                if (seekBar.getProgress() < seekBar.getSecondaryProgress()) {
                    // Keeps the index inside selectedPaths; with 40 paths, tick 45 would map to
                    // path 5.
                    currentFrame %= MyApplication.selectedPaths.size();
                    if (applyTransition) {
                        // Transition mode decodes the file and renders it on the UI thread at
                        // every tick.
                        FaceRenderer renderer = new FaceRenderer(this);
                        renderer.setTransition(Transition.createTransition(this, transitionType));
                        renderer.setFrame(BitmapFactory.decodeFile(MyApplication.selectedPaths.get(currentFrame)));
                        Bitmap result = renderer.render();
                        previewView.setImageBitmap(result);
                    } else {
                            // Otherwise the path is loaded asynchronously, and the bitmap is set
                            // when the target receives it.
                            imageLoader.load(MyApplication.selectedPaths.get(currentFrame)).configure()
                                    .signature(new ImageSignature("image/*", System.currentTimeMillis(), 0))
                                    .diskCacheStrategy(DiskStrategy.SOURCE).into(new ImageTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap source, LoadInfo info) {
                                    previewView.setImageBitmap(source);
                                }
                            });
                    }
                    currentFrame++;
                    // While the user is dragging, the bar's position is left to the finger.
                    if (!this.seeking) {
                        this.seekBar.setProgress(currentFrame);
                    }
                    // Elapsed label: tick 45 at 2.0 s gives 45 / 30 * 2.0 = 3, shown as 00:03.
                    int secs = (int) (currentFrame / 30.0f * this.secondsPerFrame);
                    int minutes = secs / 60;
                    int seconds = secs % 60;
                    this.timeView.setText(String.format("%02d:%02d", minutes, seconds));
                    // The end label is recomputed every tick, so a changed secondsPerFrame shows
                    // up here.
                    int secsTotal = (int) ((this.items.size() - 1) * this.secondsPerFrame);
                    this.endTimeView.setText(String.format("%02d:%02d", secsTotal / 60, secsTotal % 60));
                }

            } catch (Exception e) {
                // Any failure in the step is swallowed and a fresh image loader is taken. run
                // still reposts, so the loop carries on.
                this.imageLoader = ImageLoader.with(this);
            }
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_clicker:
                // A tap on the preview toggles between play and pause.
                if (this.playback.isPaused()) {
                    this.playback.resume();
                    return;
                } else {
                    playback.pause();
                    return;
                }
            case R.id.icBack:
                finish();
                break;
            case R.id.icDone:
                // exportWithTransition mirrors applyTransition, and decides below whether the image
                // service is restarted.
                if (applyTransition) {
                    this.app.exportWithTransition = true;
                } else {
                    this.app.exportWithTransition = false;
                }
                // Edit mode is dropped before the layer is drawn. A layer with children is saved
                // as a PNG; otherwise the sticker path is set to empty.
                this.editClearer.clear();
                if (this.stickerLayer.getChildCount() > 0) {
                    this.app.stickerCaptured = true;
                    captureSticker();
                } else {
                    this.app.setStickerImagePath("");
                }
                // With transitions on, the image service is stopped and started again with an
                // empty path list and maxRunningServices lifted.
                if (this.app.exportWithTransition) {
                    stopService(new Intent(this, ImageCreatorService.class));
                    MyApplication.timelineChanged = false;
                    MyApplication.selectedPaths.clear();
                    MyApplication.maxRunningServices = Integer.MAX_VALUE;
                    Intent intent = new Intent(this, ImageCreatorService.class);
                    intent.putExtra("selected_theme", this.app.loadTheme(this));
                    startService(intent);
                }
                // CreateVideoService is started only if it is not already running.
                if (!MyApplication.isServiceRunning(this, CreateVideoService.class)) {
                    startService(new Intent(this, CreateVideoService.class));
                }
                startExport();
                break;
        }
    }

    /**
     * Avoids replaying the fade-in animation when playback is already paused.
     */
    public void pauseIfPlaying() {
        if (!this.playback.isPaused()) {
            this.playback.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses both frames and music; onResume does not restart them.
        this.playback.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending step keeps the loop from touching views after destruction. The
        // player, if any, is released.
        this.handler.removeCallbacks(this.playback);
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // menu_clear is removed, leaving menu_done as this screen's action.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Same capture as the Done button, but without the service restarts or starting
            // CreateVideoService.
            case R.id.menu_done:
                this.editClearer.clear();
                if (this.stickerLayer.getChildCount() > 0) {
                    this.app.stickerCaptured = true;
                    captureSticker();
                } else {
                    this.app.setStickerImagePath("");
                }
                startExport();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the music and the preview loop, schedules the notification alarm, shows the wait
     * dialog and loads an interstitial. ProgressActivity opens from the ad callbacks with request
     * code 112.
     */
    private void startExport() {
        if (this.player != null && player.isPlaying()) {
            player.stop();
        }
        this.handler.removeCallbacks(this.playback);
        scheduleNotification();

        progressDialog.show();

        nextIntent = new Intent(this, ProgressActivity.class);
        // CLEAR_TOP reuses an existing ProgressActivity instance in the task and finishes the
        // activities above it.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loadInterstitial();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.app.isLoaded = false;
        // Only RESULT_OK goes on; other results change nothing else.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // If earlier photos were removed or replaced, playback resets and the image
                // service is stopped. One second later it gets a fresh start from an empty path
                // list. The seek bar and end label are resized for the new photo count.
                case 102:
                    if (hasTimelineChanged()) {
                        stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                        this.playback.reset();
                        // Posted through the seek bar, so this runs on the UI thread 1000 ms after
                        // the stopService call above.
                        this.seekBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.timelineChanged = false;
                                MyApplication.selectedPaths.clear();
                                MyApplication.maxRunningServices = Integer.MAX_VALUE;
                                Intent intent = new Intent(AnimationActivity1.this.getApplicationContext(), ImageCreatorService.class);
                                intent.putExtra("selected_theme", AnimationActivity1.this.app.loadTheme(AnimationActivity1.this.getApplicationContext()));
                                AnimationActivity1.this.startService(intent);
                            }
                        }, 1000);
                        this.items = this.app.getSelectedPhotos();
                        int sec = (int) ((this.items.size() - 1) * this.secondsPerFrame);
                        this.seekBar.setMax((this.app.getSelectedPhotos().size() - 1) * 30);
                        this.endTimeView.setText(String.format("%02d:%02d", sec / 60, sec % 60));
                        return;
                    } else if (ImageCreatorService.restartRequested) {
                        MyApplication.timelineChanged = false;
                        MyApplication.selectedPaths.clear();
                        MyApplication.maxRunningServices = Integer.MAX_VALUE;
                        Intent creatIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                        creatIntent.putExtra("selected_theme", this.app.loadTheme(getApplicationContext()));
                        startService(creatIntent);
                        this.currentFrame = 0;
                        this.seekBar.setProgress(0);
                    }
                    // Duration is computed from the refreshed items.
                    this.items = this.app.getSelectedPhotos();
                    int secs = (int) ((this.items.size() - 1) * this.secondsPerFrame);
                    this.seekBar.setMax((this.app.getSelectedPhotos().size() - 1) * 30);
                    this.endTimeView.setText(String.format("%02d:%02d", secs / 60, secs % 60));
                    return;
                case 103:
                    // Rewinds playback, then restarts the image service if a restart was requested
                    // or the service is not running. The timeline is then resized from the
                    // refreshed photos.
                    this.playback.reset();
                    if (ImageCreatorService.restartRequested || !MyApplication.isServiceRunning(this.app, ImageCreatorService.class)) {
                        MyApplication.timelineChanged = false;
                        MyApplication.selectedPaths.clear();
                        MyApplication.maxRunningServices = Integer.MAX_VALUE;
                        Intent intent2 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent2.putExtra("selected_theme", this.app.loadTheme(getApplicationContext()));
                        startService(intent2);
                    }
                    this.currentFrame = 0;
                    this.seekBar.setProgress(this.currentFrame);
                    this.items = this.app.getSelectedPhotos();
                    int sec1 = (int) ((this.items.size() - 1) * this.secondsPerFrame);
                    this.seekBar.setMax((this.app.getSelectedPhotos().size() - 1) * 30);
                    this.endTimeView.setText(String.format("%02d:%02d", sec1 / 60, sec1 % 60));
                    return;
                case 105:
                    // Handled the same way as 103: a reset, a conditional service restart, and a
                    // resize.
                    this.playback.reset();
                    if (ImageCreatorService.restartRequested || !MyApplication.isServiceRunning(getApplicationContext(), ImageCreatorService.class)) {
                        MyApplication.timelineChanged = false;
                        MyApplication.selectedPaths.clear();
                        MyApplication.maxRunningServices = Integer.MAX_VALUE;
                        Intent intent1 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent1.putExtra("selected_theme", this.app.loadTheme(getApplicationContext()));
                        startService(intent1);
                    }
                    this.currentFrame = 0;
                    this.seekBar.setProgress(this.currentFrame);
                    this.items = this.app.getSelectedPhotos();
                    int sec2 = (int) ((this.items.size() - 1) * this.secondsPerFrame);
                    this.seekBar.setMax((this.app.getSelectedPhotos().size() - 1) * 30);
                    this.endTimeView.setText(String.format("%02d:%02d", sec2 / 60, sec2 % 60));
                    return;
                case 112:
                    // When ProgressActivity returns with RESULT_OK, the OK is passed up and this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * True, and sets timelineChanged, when photos were removed or a path differs at the same index. Only
     * the first initialItems.size() entries are compared, so photos appended at the end alone
     * return false.
     */
    private boolean hasTimelineChanged() {
        if (initialItems.size() > this.app.getSelectedPhotos().size()) {
            MyApplication.timelineChanged = true;
            return true;
        }
        for (int i = 0; i < initialItems.size(); i++) {
            if (!this.initialItems.get(i).imagePath.equals(this.app.getSelectedPhotos().get(i).imagePath)) {
                MyApplication.timelineChanged = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Also runs for setProgress called from code, so currentFrame always follows the bar.
        this.currentFrame = progress;
        if (this.seeking) {
            // While dragging, progress cannot pass the secondary progress: with 40 paths, a drag
            // to 90 is held at 40. The frame and the music then follow that position.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            showNextFrame();
            seekMusic();
        }
    }

    private void seekMusic() {
        if (this.player != null) {
            try {
                // Offset in ms is ticks / 30 * secondsPerFrame * 1000, wrapped by the song length.
                // Tick 60 at 2.0 s gives 4000 ms; with a 3000 ms song that becomes 1000 ms.
                player.seekTo((int) (this.currentFrame / 30.0f * this.secondsPerFrame * 1000.0f) % this.player.getDuration());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seeking = false;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * A full restart: empties the path list, stops the loop and rewinds, clears the image caches
     * (the disk cache on a worker thread), shows the loader and runs prepareAudio again.
     */
    public void restartProcess() {
        MyApplication.timelineChanged = false;
        MyApplication.selectedPaths.clear();
        this.handler.removeCallbacks(this.playback);
        this.playback.reset();
        ImageLoader.with(this).clearMemory();
        new Thread() {
            @Override
            public void run() {
                ImageLoader.with(AnimationActivity1.this.getApplicationContext()).clearDiskCache();
            }
        }.start();
        MediaUtils.clearCache();
        this.imageLoader = ImageLoader.with(this);
        loaderView.setVisibility(View.VISIBLE);
        prepareAudio();
    }

    /**
     * With the theme already loaded, this only resumes playback. Otherwise a worker thread copies
     * the transition order's raw audio into temp.mp3 and stores it as the selected theme; back on
     * the UI thread, it builds the player and resumes.
     */
    public void prepareAudio() {
        if (MyApplication.themeLoaded) {
            this.playback.resume();
        } else {
            new Thread() {
                @Override
                public void run() {
                    final TransitionOrder order = AnimationActivity1.this.app.transitionOrder;
                    try {
                        if (!MediaUtils.tempDirectory.exists()) {
                            MediaUtils.tempDirectory.mkdirs();
                        }
                        File tempFile = new File(MediaUtils.tempDirectory, "temp.mp3");
                        if (tempFile.exists()) {
                            MediaUtils.deleteFile(tempFile);
                        }
                        InputStream is = AnimationActivity1.this.getResources().openRawResource(order.getRawResId());
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // Copies in 1 KB chunks until read returns 0 or -1.
                            int count = is.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                            fos.write(buffer, 0, count);
                        }
                        is.close();
                        fos.close();
                        // This local player prepares the copied file; the activity's own player is
                        // built later by prepareMusic.
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(tempFile.getAbsolutePath());
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.prepare();
                        final MediaFile mediaFile = new MediaFile();
                        mediaFile.path = tempFile.getAbsolutePath();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaFile.dateModified = (long) mp.getDuration();
                                mp.stop();
                                mp.release();
                            }
                        });
                        mediaFile.name = "temp";
                        AnimationActivity1.this.app.setSelectedTheme(mediaFile);
                    } catch (Exception e) {
                    }
                    AnimationActivity1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnimationActivity1.this.prepareMusic();
                            AnimationActivity1.this.playback.resume();
                        }
                    });
                }
            }.start();
        }
    }

    private Bitmap bitmapCapture;

    /**
     * Draws the sticker layer into a bitmap and saves it through saveStickerImage.
     */
    private void captureSticker() {
        bitmapCapture = renderView(stickerLayer);
        saveStickerImage(bitmapCapture);
    }

    /**
     * Needs a laid-out view, because createBitmap throws for a zero width or height. The ARGB_8888
     * bitmap starts fully transparent before the view draws into it.
     */
    private Bitmap renderView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the captured sticker layer as a PNG, registers it with the media scanner and stores
     * its path with setStickerImagePath.
     */
    private void saveStickerImage(Bitmap bitmapTemp) {
        Log.v("TAG", "saveImageInCache is called");
        Environment.getExternalStorageDirectory();
        if (!MediaUtils.stickerDirectory.exists()) {
            MediaUtils.stickerDirectory.mkdirs();
        }
        // A fixed name, so each capture replaces the previous file.
        String fileName = "stickerimage" + ".png";
        if (new File(MediaUtils.stickerDirectory, fileName).exists()) {
            new File(MediaUtils.stickerDirectory, fileName).delete();
        }
        File file = new File(MediaUtils.stickerDirectory, fileName);
        file.renameTo(file);
        String cachedPath = "file://" + MediaUtils.stickerDirectory.getAbsolutePath() + "/" + fileName;
        String cachedPath2 = MediaUtils.stickerDirectory.getAbsolutePath() + "/" + fileName;
        stickerPath = cachedPath2;
        Log.d("cache uri=", cachedPath + " uri2" + cachedPath2);

        Bitmap realImage = bitmapTemp;
        // Centre-cropped to width thumbHeight and height thumbWidth, unless the bitmap already has
        // exactly that size.
        if (realImage.getWidth() != MyApplication.thumbHeight || realImage.getHeight() != MyApplication.thumbWidth) {
            realImage = BitmapUtils.centerCropBitmap(realImage, MyApplication.thumbHeight, MyApplication.thumbWidth);
        }
        try (OutputStream outputStream = new FileOutputStream(file)) {
            realImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The path is stored only after a successful write. On failure the stack trace is
            // printed and the app's sticker path stays as it was.
            MediaScannerConnection.scanFile(this, new String[]{stickerPath}, new String[]{"image/*"}, null);
            app.setStickerImagePath(stickerPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A random request code from 1000 to 9998 keeps each PendingIntent separate, since
     * PendingIntents with different request codes do not replace one another. The first alarm
     * fires at the current elapsed time.
     */
    public void scheduleNotification() {
        Intent myIntent = new Intent(this, MyReceiver.class);
        myIntent.putExtra("title", "2 minutes");
        Random r = new Random();
        int num = r.nextInt(8999) + 1000;
        Log.d("m::: In Notification", "" + num);
        myIntent.putExtra("id", num);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, num, myIntent, 0);
        // Timed from boot.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 0, broadcast);
    }

    /**
     * Each failure and each dismissal closes the wait dialog and opens ProgressActivity for result
     * 112. Loading, success and error are each logged to analytics with the ad id from
     * Start_Activity.appConfig.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, Start_Activity.appConfig.getFbInter());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                startActivityForResult(nextIntent, 112);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                startActivityForResult(nextIntent, 112);
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + Start_Activity.appConfig.getFbInter());
                analytics.logEvent("FbInterError", bundle);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The ad is shown as soon as it loads; moving on to ProgressActivity waits for its
                // dismissal.
                interstitialAd.show();

                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + Start_Activity.appConfig.getFbInter());
                analytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("hello", "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
        Bundle bundle2 = new Bundle();
        bundle2.putString("adid", "" + Start_Activity.appConfig.getFbInter());
        analytics.logEvent("FbInterLoading", bundle2);
    }


}
