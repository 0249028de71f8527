package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view covering the whole sticker layer that shows one movable OverlayItem. Dragging the item
 * moves it, a touch on it selects it (edit mode: border and delete icon) and brings the view to
 * the top, a touch on the delete icon in edit mode deletes it. Touches outside the item are not
 * consumed, so lower views and the layer get them. Subclasses add their listener calls through
 * onItemSelected and onItemDeleted.
 */
public class OverlayView extends View {
    protected OverlayItem item;
    /** False for a view that only shows its bitmap and takes no touches. */
    protected boolean touchable = true;
    private Bitmap bitmap;
    private boolean inEdit;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private final Bitmap deleteIcon;
    private final OverlayItem.ItemTransform transform = new OverlayItem.ItemTransform();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The delete icon is a plain red circle drawn in code, 28 dp across.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        this.deleteIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(this.deleteIcon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
    }

    /**
     * Shows bitmap centred in the view; null removes the item. The item is built once the view
     * has a size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placeItem();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        if (this.item != null) {
            this.item.setBorder(inEdit);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeItem();
    }

    /**
     * Builds the item at the bitmap's size (scaled down to fit the view, keeping its aspect),
     * centred in the view.
     */
    private void placeItem() {
        this.item = null;
        int w = getWidth();
        int h = getHeight();
        if (this.bitmap != null && w > 0 && h > 0) {
            Bitmap shown = this.bitmap;
            float scale = Math.min(1f, Math.min((float) w / shown.getWidth(), (float) h / shown.getHeight()));
            if (scale < 1f) {
                shown = Bitmap.createScaledBitmap(shown, Math.max(1, (int) (shown.getWidth() * scale)),
                        Math.max(1, (int) (shown.getHeight() * scale)), true);
            }
            float density = getResources().getDisplayMetrics().density;
            this.item = new OverlayItem(shown, new int[]{(w - shown.getWidth()) / 2, (h - shown.getHeight()) / 2},
                    w, h, this.deleteIcon, Color.WHITE, (int) (2 * density), (int) (4 * density));
            this.item.setBorder(this.inEdit);
            // The first accepted call takes the bitmap's size at the origin.
            moveTo(w / 2f, h / 2f);
        }
        invalidate();
    }

    /** Keeps scale and rotation; a move that would leave the view is ignored. */
    private boolean moveTo(float x, float y) {
        this.transform.setAll(x, y, true, this.item.getScaleX(), false, 1, 1, true, this.item.getRotation());
        return this.item.applyTransform(this.transform);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.item != null) {
            this.item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchable || this.item == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The icon's hit area stays set after edit mode ends, so it counts only in edit mode.
                if (this.inEdit && this.item.hitsLeftIcon(x, y)) {
                    onItemDeleted();
                    return true;
                }
                if (!this.item.containsPoint(x, y)) {
                    return false;
                }
                this.dragging = true;
                this.lastX = x;
                this.lastY = y;
                bringToFront();
                setInEdit(true);
                onItemSelected();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    return false;
                }
                if (moveTo(this.item.getCenterX() + x - this.lastX, this.item.getCenterY() + y - this.lastY)) {
                    invalidate();
                }
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = this.dragging;
                this.dragging = false;
                return wasDragging;
            default:
                return this.dragging;
        }
    }

    /** Called after a touch selected the item and brought the view to the top. */
    protected void onItemSelected() {
    }

    /** Called when the delete icon is touched in edit mode. */
    protected void onItemDeleted() {
    }
}
