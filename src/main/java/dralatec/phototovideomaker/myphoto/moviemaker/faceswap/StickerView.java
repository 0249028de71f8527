package dralatec.phototovideomaker.myphoto.moviemaker.faceswap;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.OverlayView;

/**
 * The effect image over the editor's preview (R.id.ivFace): one bitmap centred in the view, set
 * with setBitmap (null clears it). It takes no touches, so taps reach the stickers' layer.
 */
public class StickerView extends OverlayView {

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchable = false;
    }
}
