/*
 * Runs the screen that follows a photo-to-video encode. A progress panel with a percentage stays
 * up until a finished video path is known, then a player with a seek bar and share buttons
 * replaces it. The VideoProgressListener is registered on the shared MyApplication in onResume and
 * cleared in onDestroy. Once a path exists, showVideoPlayer swaps the panels and prepareVideo
 * deletes cached frame images, wires the player callbacks and reveals the home button. During
 * playback a Runnable on a Handler refreshes the time labels and seek bar every 100 ms, and play,
 * pause, seek, completion and destroy start or cancel it.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.VideoProgressListener;
import unnamed.MediaUtils;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Splash_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.MyVideoView;

/**
 * Shows encoding progress until a video path is known, then swaps to a player with seek bar and
 * share buttons. The path comes from the launching intent or later from the VideoProgressListener
 * callback.
 */
public class ProgressActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.PlayPauseListner {

    private TextView currentTimeText;
    private ImageView playPauseButton;
    private SeekBar seekBar;
    private Handler progressHandler;
    private Runnable progressTicker;
    private MyVideoView videoView;
    /**
     * Last playback position in milliseconds, written by the ticker; onStopTrackingTouch
     * overwrites it with a value rounded to whole seconds.
     */
    private int currentPosition;
    private TextView progressText;
    private TextView durationText;
    private LinearLayout whatsappButton;
    private LinearLayout instaButton;
    private LinearLayout moreButton;
    /**
     * Set on completion so a tick that is already queued stops rescheduling itself; a tap that
     * starts playback clears it again.
     */
    private boolean finished;
    /**
     * Grows by 100 on every tick while playback is not finished.
     */
    private Long elapsedMillis = 0L;
    private CardView homeButton;
    private FirebaseAnalytics analytics;
    private MyApplication app;
    private VideoProgressListener progressListener;
    private AVLoadingIndicatorView loadingIndicator;
    private LinearLayout facebookButton;
    private LinearLayout videoContainer;
    private LinearLayout progressContainer;
    /**
     * Null until a path comes from the intent or from onVideoCreated; onClick builds a share
     * intent only when it is non-null and non-empty.
     */
    private String videoPath;
    /**
     * Rebuilt at the start of every click while videoPath is set, then used by the share cases of
     * that same click.
     */
    Intent shareIntent;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread, so the ticker may touch views. One post of the ticker
     * keeps a 10-per-second loop running: each run reads the position, updates both labels and the
     * seek bar, then queues itself again 100 ms later. The loop ends only through removeCallbacks
     * or when finished is set.
     */
    public ProgressActivity() {
        this.progressHandler = new Handler();
        this.progressTicker = new Runnable() {
            public void run() {
                if (!finished) {
                    currentPosition = videoView.getCurrentPosition();
                    elapsedMillis = elapsedMillis + 100;
                    currentTimeText.setText(MediaUtils.formatTime(videoView.getCurrentPosition()));
                    durationText.setText(MediaUtils.formatTime(videoView.getDuration()));
                    // The seek bar's max is set to the duration in milliseconds in onPrepared, so
                    // the raw position in milliseconds is a valid progress value.
                    seekBar.setProgress(currentPosition);
                    progressHandler.postDelayed(this, 100);
                }
            }
        };
    }

    /**
     * The content view must be set before any findViewById. initViews has to run before the intent
     * check below, because showVideoPlayer reaches prepareVideo, which uses the seek bar, labels
     * and play icon that initViews binds.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        app = MyApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        MyApplication.loadInterstitialAd(this);
        MyApplication.requestInterstitialAd();
        MyApplication.showNativeAd(this, findViewById(R.id.adMobView));
        videoContainer = findViewById(R.id.rvVideo);
        progressContainer = findViewById(R.id.llProgress);
        videoView = findViewById(R.id.videoView);
        initViews();
        facebookButton = findViewById(R.id.ll_facebook);
        whatsappButton = findViewById(R.id.ll_whatsapp);
        instaButton = findViewById(R.id.ll_insta);
        moreButton = findViewById(R.id.ll_more);
        facebookButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instaButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        loadingIndicator = findViewById(R.id.avi);
        progressText = findViewById(R.id.tvProgress);
        homeButton = findViewById(R.id.icHome);
        homeButton.setOnClickListener(this);
        // Hidden until a video path is shown; onBackPressed reads this visibility as the sign that
        // the video is ready.
        homeButton.setVisibility(View.GONE);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // When the activity is launched with a finished path, the player appears at once.
        // Otherwise the progress panel stays until onVideoCreated fires.
        if (videoPath != null) showVideoPlayer();
        // Created here but only registered in onResume, which runs after onCreate, so the
        // registered value is never null.
        progressListener = new VideoProgressListener() {
            @Override
            public void onVideoCreated(String videoPath) {
                // Unlike onVideoProgress, this touches views without runOnUiThread, so it must be
                // called on the main thread.
                ProgressActivity.this.videoPath = videoPath;
                showVideoPlayer();
            }

            @Override
            public void onVideoProgress(final float progress) {
                ProgressActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Encoding progress fills the remaining 25-100% of the displayed value
                        int mProgress = (int) (25 + progress * 75 / 100);
                        // Example: progress 50 gives 50 * 75 / 100 = 37.5, then 25 + 37.5 = 62.5,
                        // which truncates to 62 and shows "Creating Video 62%". Progress 0 shows
                        // 25 and progress 100 shows 100; %02d pads single digits with a zero.
                        progressText.setText(String.format("Creating Video %02d%%", mProgress));
                        Log.e("print", "onVideoProgressFrameUpdate: " + String.format("Preparing Video %02d%%", mProgress));
                    }
                });
            }
        };
    }

    /**
     * Binds the controls that the ticker and the player callbacks use. videoView is looked up
     * again under the same id as in onCreate.
     */
    private void initViews() {
        videoView = findViewById(R.id.videoView);
        currentTimeText = findViewById(R.id.tvDuration1);
        durationText = findViewById(R.id.tvDuration);
        playPauseButton = findViewById(R.id.ivPlayPause);
        seekBar = findViewById(R.id.sbVideo);
    }

    /**
     * Walks framesDirectory from the last entry to the first. It deletes only entries larger than
     * 1024 bytes whose path contains .jpg, .png or .jpeg anywhere. Smaller entries are logged and
     * kept. listFiles returns null when the path is not a readable directory, and that case only
     * prints a message. Example: a 2048-byte frame .jpg is deleted, while a 500-byte .png and a
     * 5000-byte .mp4 are both kept.
     */
    private void deleteTempFiles() {
        File cacheFile = MediaUtils.framesDirectory;
        if (cacheFile.exists()) {
            File[] files = cacheFile.listFiles();
            if (files == null) {
                System.out.println("Empty Folder");
            } else {
                for (int i = files.length - 1; i >= 0; i--) {
                    String path = files[i].toString();
                    File file = new File(path);
                    Log.d("" + file.length(), "" + file.length());
                    if (file.length() > 1024) {
                        if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                            file.delete();
                        }
                    } else {
                        Log.i("Invalid Video", "Delete Video");
                    }
                    System.out.println(path);
                }
            }
        }
    }

    /**
     * Called once a path is known. It shows the home button, which unlocks back navigation, and
     * attaches every player, seek-bar and click listener used afterwards.
     */
    private void prepareVideo() {
        deleteTempFiles();
        homeButton.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoPath);
        videoView.setOnPlayPauseListner(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // Once the player is ready, it moves to the 100 ms mark, and the seek bar's
                    // range becomes the duration in milliseconds so that it matches the ticker's
                    // position values. An IllegalStateException thrown by a player in the wrong
                    // state is caught, leaving the labels as they were.
                    mp.seekTo(100);
                    seekBar.setMax(mp.getDuration());
                    calculateSeekPosition(mp.getDuration(),mp.getDuration());
                    currentTimeText.setText(MediaUtils.formatTime(mp.getCurrentPosition()));
                    durationText.setText(MediaUtils.formatTime(mp.getDuration()));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });

        // The clicker overlay, the video surface and the play icon all lead to the same play/pause
        // toggle in onClick.
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // On completion the ticker is cancelled and finished is set, so no queued tick
        // reschedules. Both labels then show the full duration, and the play icon fades back in.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                finished = true;
                progressHandler.removeCallbacks(progressTicker);
                currentTimeText.setText(MediaUtils.formatTime(mp.getDuration()));
                durationText.setText(MediaUtils.formatTime(mp.getDuration()));
                if (!(progressHandler == null || progressTicker == null)) {
                    progressHandler.removeCallbacks(progressTicker);
                }
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(500);
                fadeIn.setFillAfter(true);
                playPauseButton.startAnimation(fadeIn);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        playPauseButton.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Playback pauses whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * MyVideoView calls this through PlayPauseListner. It stops the ticker so the seek bar
     * freezes, then fades the play icon in.
     */
    @Override
    public void onPaused() {
        if (!(progressHandler == null || progressTicker == null)) {
            progressHandler.removeCallbacks(progressTicker);
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        playPauseButton.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @SuppressLint("WrongConstant")
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * Restarts the ticker and fades the play icon out. The end of the fade sets it INVISIBLE, so
     * it stays hidden but keeps its layout space.
     */
    @Override
    public void onPlaying() {
        startProgressUpdates();
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        playPauseButton.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                playPauseButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Removing any queued tick before posting keeps a single tick chain, so repeated play events
     * do not raise the update rate. The first new tick runs 100 ms later.
     */
    public void startProgressUpdates() {
        try {
            progressHandler.removeCallbacks(progressTicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressHandler.postDelayed(progressTicker, 100);
    }

    /**
     * Swaps the progress panel for the player; the order does not matter for visibility, but
     * prepareVideo must follow so the player gets its path.
     */
    private void showVideoPlayer() {
        progressContainer.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        prepareVideo();
    }

    /**
     * Registers on every return to the foreground, so progress and completion callbacks reach this
     * screen while it is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        app.setProgressListener(progressListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 101 is passed on and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onClick(View v) {
        if(videoPath!=null && !videoPath.isEmpty()){
            Uri uri;
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) +" Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(this, "dralatec.phototovideomaker.myphoto.moviemaker.provider", new File(videoPath));
            } else {
                uri = Uri.fromFile(new File(videoPath));
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        switch (v.getId()) {
            case R.id.icHome:
                onBackPressed();
                return;
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                // Toggles on the player's current state. Clearing finished after a restart lets
                // the ticker loop run again once onPlaying posts it.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    return;
                } else {
                    videoView.start();
                    finished = false;
                    return;
                }
            // setPackage limits the intent to one target app. If that app is absent, startActivity
            // throws ActivityNotFoundException, which the catch turns into a toast.
            case R.id.ll_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.ll_insta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.ll_more:
                startActivity(Intent.createChooser(shareIntent,"Share Image using"));
                return;
            case R.id.ll_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
        }
    }

    /**
     * The ticker is stopped while the thumb is dragged so it does not keep resetting the progress
     * under the finger.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.progressHandler.removeCallbacks(this.progressTicker);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
    /**
     * The seek bar's progress is already in milliseconds, because max is the duration, so it goes
     * straight to seekTo. The ticker resumes only if the video is still playing.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.progressHandler.removeCallbacks(this.progressTicker);
        this.currentPosition = calculateSeekPosition(seekBar.getProgress(),videoView.getDuration());
        this.videoView.seekTo(seekBar.getProgress());
        if (this.videoView.isPlaying()) {
            startProgressUpdates();
        }
    }

    /**
     * Treats progress as a percentage of the whole seconds in totalDuration and returns
     * milliseconds. Example: progress 50 and duration 125000 give 125000 / 1000 = 125 (integer
     * division); 50 / 100.0 * 125 = 62.5, which truncates to 62 and is returned as 62000.
     */
    public int calculateSeekPosition(int progress, int totalDuration){
        return (int)((double)progress/100*(totalDuration/1000))*1000;
    }
    /**
     * Stops playback and any queued tick, and unregisters the listener so the application no
     * longer calls into this destroyed activity.
     */
    @Override
    public void onDestroy() {
        this.videoView.stopPlayback();
        this.progressHandler.removeCallbacks(this.progressTicker);
        this.app.setProgressListener(null);
        super.onDestroy();
    }

    /**
     * super is never called, so back never simply pops this screen: it either restarts the app
     * flow or shows a toast.
     */
    public void onBackPressed() {
        if (homeButton.getVisibility() == View.VISIBLE) {
            // Restarts the splash screen on a fresh task.
            startActivity(new Intent(this, Splash_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            MyApplication.showInterstitialAd();
            return;
        }
        // While encoding is still running, back is refused with a short toast.
        Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
    }
}
