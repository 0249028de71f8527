// Stand-in for an FFmpeg library for Android: instead of its bundled binary it runs the
// machine's own `ffmpeg` command.
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibraryLoader {

    /** Receives each line that ffmpeg prints (stdout and stderr together). */
    public interface OutputListener {
        void onLine(String line);
    }

    private static LibraryLoader instance;

    public static synchronized LibraryLoader getInstance(Context context) {
        if (instance == null) {
            instance = new LibraryLoader();
        }
        return instance;
    }

    /**
     * Calls onStart, then onSuccess when `ffmpeg -version` runs and exits with 0, onFailure when it
     * does not (missing or broken). Runs on the calling thread.
     */
    public void load(LoadCallback callback) throws LoadException {
        callback.onStart();
        if (execute(new String[]{"-version"}, new OutputListener() {
            @Override
            public void onLine(String line) {
            }
        })) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * Runs `ffmpeg` with the arguments and blocks until it ends, handing every output line to the
     * listener. Returns true when it exits with 0, false otherwise or when it cannot be started.
     */
    public boolean execute(String[] args, OutputListener listener) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Closed at once so ffmpeg never waits for keyboard input.
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    listener.onLine(line);
                }
            }
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
