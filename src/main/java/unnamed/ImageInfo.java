package unnamed;

/**
 * One entry of the Frame tab: its thumbnail drawable, the frame drawable it puts over the preview
 * and its name.
 */
public class ImageInfo {

    public int type;
    public int resId;
    public int frameResId;
    public String name;

    public ImageInfo(int type, int resId, int frameResId, String name) {
        this.type = type;
        this.resId = resId;
        this.frameResId = frameResId;
        this.name = name;
    }

    public int getFrameResId() {
        return this.frameResId;
    }
}
