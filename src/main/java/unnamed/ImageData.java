package unnamed;

/**
 * One photo from the gallery: its file path, the name of the album (bucket) it is in, and how
 * many times it is currently in the selection.
 */
public class ImageData {
    public String imagePath;
    public String folderName;
    public int imageCount;

    public String getImagePath() {
        return this.imagePath;
    }
}
