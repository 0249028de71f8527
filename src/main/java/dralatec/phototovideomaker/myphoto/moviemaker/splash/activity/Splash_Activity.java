package dralatec.phototovideomaker.myphoto.moviemaker.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.BaseActivity;

import dralatec.phototovideomaker.myphoto.moviemaker.R;

/**
 * Launcher screen: shows the app's name for a moment, then opens Start_Activity and closes.
 */
public class Splash_Activity extends BaseActivity {

    private static final long SPLASH_DELAY_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openStart = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(Splash_Activity.this, Start_Activity.class));
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openStart, SPLASH_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash early (back key) must not open the start screen afterwards.
        handler.removeCallbacks(openStart);
        super.onDestroy();
    }
}
