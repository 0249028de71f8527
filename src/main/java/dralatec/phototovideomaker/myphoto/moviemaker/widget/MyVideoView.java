package dralatec.phototovideomaker.myphoto.moviemaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when playback starts and pauses, so the screen can show or
 * hide its play button and its position ticker.
 */
public class MyVideoView extends VideoView {

    /** Told on every start() and pause() call. */
    public interface PlayPauseListner {
        void onPaused();

        void onPlaying();
    }

    private PlayPauseListner playPauseListner;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListner(PlayPauseListner listener) {
        this.playPauseListner = listener;
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListner != null) {
            playPauseListner.onPlaying();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListner != null) {
            playPauseListner.onPaused();
        }
    }
}
