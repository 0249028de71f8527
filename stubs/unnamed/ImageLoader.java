// Stand-in for an image-loading library's entry point: with(context) starts a request, and
// decoded bitmaps are kept in one memory cache.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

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
