package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker on the editor's sticker layer: a movable drawable (see OverlayView) that tells
 * its OperationListener when it is deleted, selected and brought to the top.
 */
public class ImageSticker extends OverlayView {
    private OperationListener listener;

    public ImageSticker(Context context) {
        super(context, null);
    }

    /**
     * Draws the drawable into a bitmap at its own size, so bitmap and XML drawables both work;
     * one without a size gets 200 x 200.
     */
    public void setImageResource(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        setBitmap(bitmap);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemSelected() {
        if (this.listener != null) {
            this.listener.onSelected(this);
            this.listener.onMovedToTop(this);
        }
    }

    @Override
    protected void onItemDeleted() {
        if (this.listener != null) {
            this.listener.onDelete();
        }
    }

    public interface OperationListener {
        void onDelete();

        void onSelected(ImageSticker sticker);

        void onMovedToTop(ImageSticker sticker);
    }
}
