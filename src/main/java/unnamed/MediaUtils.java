package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's folders on external storage, and small file and time helpers.
 */
public class MediaUtils {
    /** The app's own folder on external storage; every other folder is inside it. */
    public static File rootPath = new File(Environment.getExternalStorageDirectory(), "PhotoSlideshow");
    /** Scratch files, such as the theme song copied out of the raw resources. */
    public static File tempDirectory = new File(rootPath, ".temp");
    /** The captured sticker layer that the export lays over the video. */
    public static File stickerDirectory = new File(rootPath, ".sticker");
    /** The generated preview and export frames (ProgressActivity clears this same folder). */
    public static File framesDirectory = new File(rootPath, ".temp_image");
    /** Where the finished MP4 videos are written. */
    public static File outputDirectory = new File(rootPath, "Videos");

    /**
     * Deletes a file, or a folder with everything in it. Returns whether the file itself was
     * deleted (false when it did not exist).
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Removes the generated frames; the frames' folder itself stays.
     */
    public static void clearCache() {
        File[] frames = framesDirectory.listFiles();
        if (frames != null) {
            for (File frame : frames) {
                deleteFile(frame);
            }
        }
    }

    /**
     * Milliseconds as "mm:ss"; the part below a whole second is dropped, e.g. 65000 gives "01:05".
     */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
