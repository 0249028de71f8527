// Stand-in for the FFmpeg library's "not supported" exception, declared by LibraryLoader.load.
package unnamed;

public class LoadException extends Exception {
}
