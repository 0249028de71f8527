package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The app's small image loader: with(context) starts a request; decoded bitmaps are kept in one
 * memory cache shared by every request.
 */
public class ImageLoader {
    /** Decoded bitmaps keyed by path and signature, at most 32 MB of pixels. */
    static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    /** Files are decoded straight from their paths, so the context is not needed. */
    public static ImageRequest with(Context context) {
        return new ImageRequest(null);
    }
}
