package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A text sticker on the editor's sticker layer: the rendered text as a movable bitmap (see
 * OverlayView) that tells its OperationListener when it is deleted, selected (edit) and brought to
 * the top.
 */
public class TextStickerView extends OverlayView {
    private final CreateListener createListener;
    private OperationListener listener;

    public TextStickerView(Context context, CreateListener createListener) {
        super(context, null);
        this.createListener = createListener;
    }

    /** Shows the rendered text, then tells the CreateListener. */
    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        if (this.createListener != null) {
            this.createListener.onCreated();
        }
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemSelected() {
        if (this.listener != null) {
            this.listener.onEdit(this);
            this.listener.onTop(this);
        }
    }

    @Override
    protected void onItemDeleted() {
        if (this.listener != null) {
            this.listener.onDeleteClick();
        }
    }

    public interface CreateListener {
        void onCreated();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(TextStickerView view);

        void onTop(TextStickerView view);
    }
}
