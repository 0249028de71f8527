package unnamed;

/**
 * What an image request asks to keep on disk. SOURCE: the original file (which is already on
 * disk, so the loader stores nothing more).
 */
public enum DiskStrategy {
    SOURCE
}
