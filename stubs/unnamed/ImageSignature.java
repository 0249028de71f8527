// Stand-in for an image-loading library's media signature: part of the memory cache key.
package unnamed;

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
