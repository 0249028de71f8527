// Stand-in for an image-loading library's request builder: decodes the file on the caller's
// thread, or takes it from the memory cache.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest {
    private final String path;
    private ImageSignature signature;
    /** Recorded only: the loader keeps nothing on disk, so every strategy behaves the same. */
    private DiskStrategy diskStrategy;

    ImageRequest(String path) {
        this.path = path;
    }

    /** A fresh request for the file, so nothing set on an earlier request carries over. */
    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }

    /** Every request already gives a Bitmap; kept for the callers' chain. */
    public ImageRequest configure() {
        return this;
    }

    /** A different signature makes the file be decoded again instead of taken from the cache. */
    public ImageRequest signature(ImageSignature signature) {
        this.signature = signature;
        return this;
    }

    public ImageRequest diskCacheStrategy(DiskStrategy strategy) {
        this.diskStrategy = strategy;
        return this;
    }

    /** Shows the image in the view; a file that cannot be decoded leaves the view empty. */
    public void into(ImageView view) {
        view.setImageBitmap(decode());
    }

    /** Hands the bitmap to the target; a file that cannot be decoded reports nothing. */
    public void into(ImageTarget<Bitmap> target) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            target.onResourceReady(bitmap, new LoadInfo());
        }
    }

    public void clearMemory() {
        ImageLoader.memoryCache.evictAll();
    }

    /** The loader keeps nothing on disk, so there is nothing to clear; safe on any thread. */
    public void clearDiskCache() {
    }

    private Bitmap decode() {
        String key = this.path + "|" + (this.signature == null ? "" : this.signature.key());
        Bitmap bitmap = ImageLoader.memoryCache.get(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(this.path);
            if (bitmap != null) {
                ImageLoader.memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
