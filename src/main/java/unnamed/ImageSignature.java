package unnamed;

/**
 * What a requested image is (type, date, orientation); it is part of the memory cache key, so a
 * changed signature makes the file be decoded again.
 */
public class ImageSignature {
    private final String mimeType;
    private final long dateModified;
    private final int orientation;

    public ImageSignature(String mimeType, long dateModified, int orientation) {
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    String key() {
        return this.mimeType + "/" + this.dateModified + "/" + this.orientation;
    }
}
