package unnamed;

/**
 * Receives the progress of a video export from CreateVideoService. The screen showing the export
 * registers itself through MyApplication.setProgressListener while it is in the foreground.
 */
public interface VideoProgressListener {

    /**
     * Called on the encoder's worker thread with the share of the video encoded so far, 0 to 100.
     */
    void onVideoProgress(float progress);

    /**
     * Called on the main thread once the finished video has been written to path.
     */
    void onVideoCreated(String path);
}
