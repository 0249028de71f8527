/*
 * Holds a bitmap placed on a view together with its position, scale and rotation, and draws it
 * with an optional rotated border and corner icons. Transforms arrive as ItemTransform objects:
 * applyTransform chooses uniform or separate scaling from flags, and applyBounds refuses a box
 * that would lie within 100 pixels of any view edge or beyond it. The first accepted transform
 * sets the position from origin and the scale to 1, and takes only its rotation from the
 * transform. draw rotates the canvas about the box centre and maps the icon rectangles through the
 * same rotation, so hitsLeftIcon and hitsRightIcon compare view coordinates. These return false
 * until draw has run with the border shown, while containsPoint tests the unrotated box.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

public class OverlayItem {
    /**
     * Top-left corner used only by the first accepted transform.
     */
    int[] origin;
    private int baseWidth;
    private int baseHeight;
    /**
     * Only the bit with value 2 is read, in applyTransform, to choose separate width and height
     * scaling.
     */
    private int flags;
    private float centerX;
    private float centerY;
    private float scaleX;
    private float scaleY;
    private float rotation;
    private boolean hasBorder;
    private int padding;
    private int strokeWidth;
    /**
     * left, right, top and bottom hold the current unrotated box in view coordinates; draw and
     * containsPoint read them.
     */
    private float left;
    private float right;
    private float top;
    private float bottom;
    private Paint paint;
    /**
     * True until the first accepted applyBounds, which then uses origin and the bitmap's own size
     * instead of the transform's box.
     */
    private boolean needsInit;
    private Bitmap bitmap;
    /**
     * Rebuilt on every draw to match the canvas rotation, so the icon rectangles can be mapped
     * into view coordinates.
     */
    private Matrix m;
    private boolean dashed;
    private int color;
    /**
     * Only value 0 has a case, which draws a rectangle border; any other value draws the border
     * from a Path instead.
     */
    private int shapeType;
    private Bitmap leftIcon;
    private Bitmap rightIcon;
    /**
     * Set during draw as the axis-aligned bounds of the rotated icon; null until then.
     */
    private RectF leftIconBounds;
    private RectF rightIconBounds;
    private int viewWidth;
    private int viewHeight;
    /**
     * 0 to 255, applied to both the bitmap paint and the border paint.
     */
    private int alpha;
    /**
     * -1 means no tint; because -1 is also opaque white as a colour int, white cannot be used as a
     * tint.
     */
    private int tintColor;

    /**
     * An item showing bitmap on a view of viewWidth x viewHeight. The first accepted applyTransform
     * places it at origin (left, top) at the bitmap's own size. leftIcon (may be null) is drawn on
     * the border's top-left corner while the border is shown, in the given colour, stroke width
     * and padding.
     */
    public OverlayItem(Bitmap bitmap, int[] origin, int viewWidth, int viewHeight,
                       Bitmap leftIcon, int color, int strokeWidth, int padding) {
        this.bitmap = bitmap;
        // Cached natural size; applyBounds scales half of it on each side of the centre.
        this.baseWidth = bitmap.getWidth();
        this.baseHeight = bitmap.getHeight();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.m = new Matrix();
        this.origin = origin;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.leftIcon = leftIcon;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.padding = padding;
        this.alpha = 255;
        this.tintColor = -1;
        this.needsInit = true;
    }

    /**
     * Shows or hides the border and its icons (edit mode).
     */
    public void setBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }


    public boolean applyTransform(ItemTransform transform) {
        // Bit 2 of flags selects separate horizontal and vertical scaling
        return applyBounds(transform.getCenterX(),
                transform.getCenterY(),
                (flags & 2) != 0 ? transform.getScaleWidth() : transform.getScaleX(),
                (flags & 2) != 0 ? transform.getScaleHeight() : transform.getScaleX(),
                transform.getRotation());
    }

    /**
     * @param x        Center x of the item
     * @param y        Center y of the item
     * @param scaleX   Amount to scale horizontally
     * @param scaleY   Amount to scale vertically
     * @param rotation In radians
     * @return True if the transform succeeded, or false if it is out of
     * bounds and cannot be applied.
     */
    private boolean applyBounds(float x, float y,
                                float scaleX, float scaleY,
                                float rotation) {
        float w;
        float h;

        // baseWidth / 2 is integer division before scaling: a width of 101 with scale 2 gives a
        // half-width of 50 × 2 = 100, not 101.
        w = baseWidth / 2 * scaleX;
        h = baseHeight / 2 * scaleY;

        float l = x - w, t = y - h, r = x + w, b = y + h;
        // With viewWidth 1080 the box is refused if its left edge is past 980 or its right edge is
        // below 100; top and bottom follow the same rule with viewHeight.
        if (l > viewWidth - 100) {
            return false;
        }
        if (r < 100) {
            return false;
        }
        if (t > viewHeight - 100) {
            return false;
        }
        if (b < 100) {
            return false;
        }

        centerX = x;
        centerY = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        left = l;
        top = t;
        right = r;
        bottom = b;
        // Example: a 200×100 bitmap with origin {50, 40} gets the box 50,40 to 250,140 and centre
        // 150,90. Scale becomes 1, the rotation from the transform is kept, and the bounds check
        // above used the transform's box, not this one.
        if (needsInit) {
            right = bitmap.getWidth();
            bottom = bitmap.getHeight();
            left = origin[0];
            top = origin[1];
            right += left;
            bottom += top;
            centerX = left + (right - left) / 2;
            centerY = top + (bottom - top) / 2;
            this.scaleX = 1;
            this.scaleY = 1;
        }
        needsInit = false;
        return true;
    }

    public boolean containsPoint(float x, float y) {
        return x >= left
                && x <= right
                && y >= top
                && y <= bottom;
    }

    public boolean hitsRightIcon(float x, float y) {

        return rightIconBounds != null && rightIconBounds.contains((int) x, (int) y);

    }

    public boolean hitsLeftIcon(float x, float y) {
        return leftIconBounds != null && leftIconBounds.contains((int) x, (int) y);
    }


    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        // A new color filter is created on each draw while a tint is set.
        if (tintColor != -1) {
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
        }
        canvas.save();

        // The rotation pivot is the centre of the unrotated box.
        float mcx = (right + left) / 2;
        float mcy = (bottom + top) / 2;
        // With no bitmap, the canvas is restored and nothing is drawn.
        if (bitmap == null) {
            canvas.restore();
            return;
        }
        Rect bounds = new Rect((int) left, (int) top, (int) right, (int) bottom);
        canvas.translate(mcx, mcy);
        // Radians to degrees: π/2 becomes 90.
        canvas.rotate(rotation * 180 / (float) Math.PI);
        canvas.translate(-mcx, -mcy);
        m.reset();
        // Pre-operations compose to translate(c)·rotate·translate(−c), the same sequence as the
        // canvas steps above, so m maps drawn shapes to view coordinates.
        m.preTranslate(mcx, mcy);
        m.preRotate(rotation * 180 / (float) Math.PI);
        m.preTranslate(-mcx, -mcy);
        if (hasBorder()) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(color);
            borderPaint.setAlpha(alpha);
            borderPaint.setMaskFilter(new EmbossMaskFilter(new float[]{0, 1, .5f}, 0.8f, 3, 3));
            if (isDashed()) {
                borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
            }
            borderPaint.setStrokeWidth(strokeWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            switch (shapeType) {

                case 0:
                    // The border sits padding pixels outside the box on each side.
                    Rect borderBounds = new Rect((int) left - padding, (int) top - padding, (int) right + padding, (int) bottom + padding);
                    canvas.drawRect(borderBounds, borderPaint);
                    if (leftIcon != null) {
                        // The icon square uses the icon's width for both sides, centred on the
                        // border's top-left corner: width 48 gives 24 pixels each way.
                        leftIconBounds = new RectF(borderBounds.left - (leftIcon.getWidth() / 2), borderBounds.top - (leftIcon.getWidth() / 2), borderBounds.left + (leftIcon.getWidth() / 2), borderBounds.top + (leftIcon.getWidth() / 2));
                        canvas.drawBitmap(leftIcon, null, leftIconBounds, null);
                        // The rectangle is drawn in rotated canvas space first, then mapped; the
                        // stored result is the axis-aligned bounding box in view coordinates.
                        m.mapRect(leftIconBounds);
                    }
                    if (rightIcon != null) {
                        rightIconBounds = new RectF(borderBounds.right - (rightIcon.getWidth() / 2), borderBounds.top - (rightIcon.getWidth() / 2), borderBounds.right + (rightIcon.getWidth() / 2), borderBounds.top + (rightIcon.getWidth() / 2));
                        canvas.drawBitmap(rightIcon, null, rightIconBounds, null);
                        m.mapRect(rightIconBounds);
                    }

                    break;
            }

            if (shapeType != 0) {
                canvas.drawPath(path, borderPaint);
            }

        }

        // Drawn after the border, so the bitmap covers the border's inner half; it is stretched
        // into the box with its edges cut to integers.
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean hasBorder() {
        return hasBorder;
    }

    public boolean isDashed() {
        return dashed;
    }

    /**
     * Gesture state where each has-flag decides whether a getter returns the stored value or its
     * neutral default (scale 1, rotation 0). Zero scales are stored as 1.
     */
    public static class ItemTransform {
        boolean hasScaleX;
        boolean hasScaleSize;
        boolean hasRotation;
        float centerX;
        float centerY;
        float scaleX;
        float scaleWidth;
        float scaleHeight;
        float rotation;

        public void setAll(float centerX, float centerY,
                           boolean hasScaleX, float scaleX,
                           boolean hasScaleSize, float scaleWidth, float scaleHeight,
                           boolean hasRotation, float rotation) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.hasScaleX = hasScaleX;
            // A zero scale is replaced by 1, so the item's box never collapses to nothing.
            this.scaleX = scaleX == 0 ? 1 : scaleX;
            this.hasScaleSize = hasScaleSize;
            this.scaleWidth = scaleWidth == 0 ? 1 : scaleWidth;
            this.scaleHeight = scaleHeight == 0 ? 1 : scaleHeight;

            this.hasRotation = hasRotation;
            this.rotation = rotation;
        }

        /**
         * Leaves the has-flags unchanged, so the values are only reported for components enabled
         * by an earlier setAll.
         */
        protected void setPartial(float centerX, float centerY,
                                  float scaleX, float scaleWidth, float scaleHeight,
                                  float rotation) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.scaleX = scaleX == 0 ? 1 : scaleX;
            this.scaleWidth = scaleWidth == 0 ? 1 : scaleWidth;
            this.scaleHeight = scaleHeight == 0 ? 1 : scaleHeight;
            this.rotation = rotation;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScaleX() {
            return !hasScaleX ? 1 : scaleX;
        }

        public float getScaleWidth() {
            return !hasScaleSize ? 1 : scaleWidth;
        }

        public float getScaleHeight() {
            return !hasScaleSize ? 1 : scaleHeight;
        }

        public float getRotation() {
            return !hasRotation ? 0 : rotation;
        }

    }
}
