/*
 * Shows encoding progress on a wave loader and a download view. The activity itself is the
 * VideoProgressListener, registered on a MyApplication instance created in onCreate; registration
 * starts in onResume and is cleared in onStop. Progress values are mapped into the 25–100 range
 * before display. A finished path goes to VideoPreviewActivity under request code 112, and an OK
 * result from it closes this screen with OK as well. Back presses do nothing.
 */
package dralatec.phototovideomaker.myphoto.moviemaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.VideoPreviewActivity;
import unnamed.VideoProgressListener;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import dralatec.phototovideomaker.myphoto.moviemaker.service.CreateVideoService;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.CircularFillableLoaders;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.FreshDownloadView;

/**
 * A progress screen that receives VideoProgressListener callbacks itself and opens
 * VideoPreviewActivity when the video is done.
 */
public class ProgressActivity11 extends BaseActivity implements VideoProgressListener {

    private CircularFillableLoaders waveLoader;
    private FreshDownloadView downloadView;
    private TextView progressText;
    final float[] startHsv = new float[3];
    final float[] endHsv = new float[3];
    boolean reverse = true;
    float hue;
    final float[] currentHsv = new float[3];
    private String videoPath;
    private MyApplication app;

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress11);
        // The display stays awake while encoding.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener is set on and cleared from this instance.
        app = new MyApplication();
        bindViews();
        initDefaults();
        resetProgress();
    }

    /**
     * bindViews must run before any progress callback, because onVideoProgress skips updates while
     * waveLoader is still null.
     */
    private void bindViews() {
        this.downloadView = findViewById(R.id.freshDownloadView1);
        this.waveLoader = findViewById(R.id.circularProgress);
        this.waveLoader.setWaveColor(getResources().getColor(R.color.blue));
        this.progressText = findViewById(R.id.tvProgress);
    }

    private void initDefaults() {
    }

    @Override
    public void onResume() {
        super.onResume();
        app.setProgressListener( this);
    }

    /**
     * Unregistering here stops progress callbacks while the screen is hidden; onResume registers
     * again when it returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.app.setProgressListener(null);
        MyApplication.isServiceRunning(this, CreateVideoService.class);
    }

    @Override
    public void onVideoCreated(String videoPath) {
        this.videoPath = videoPath;
        openVideoPreview();
    }

    /**
     * Callbacks may come from a worker thread, so view updates go through runOnUiThread. Example:
     * progress 40 gives 40 * 75 / 100 + 25 = 55, shown as "Creating Video 55%" and passed to the
     * download view.
     */
    @Override
    public void onVideoProgress(final float progress) {
        if (this.waveLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Encoding progress fills the remaining 25-100% of the displayed value
                    int mProgress = (int) ((progress * 75) / 100 + 25);
                    progressText.setText(String.format("Creating Video %02d%%", mProgress));
                    downloadView.updateProgress(mProgress);
                }
            });
        }
    }

    private void openVideoPreview() {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, this.videoPath);
        // Request code 112 is the value onActivityResult checks before it forwards OK and
        // finishes.
        startActivityForResult(intent, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 112) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void resetProgress() {
    }

    /**
     * An empty override swallows every back press, so the user cannot leave this screen with back
     * while it is open.
     */
    @Override
    public void onBackPressed() {
    }
}
