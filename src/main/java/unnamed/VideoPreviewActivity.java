package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.widget.MyVideoView;

/**
 * Plays the finished video named by the Intent.EXTRA_TEXT extra. Leaving by its Done button
 * returns RESULT_OK, which closes the export screen behind it; the back key returns nothing.
 */
public class VideoPreviewActivity extends BaseActivity {

    private MyVideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        videoView = findViewById(R.id.vvPreview);
        videoView.setVideoPath(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        videoView.start();
        findViewById(R.id.btnPreviewDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
