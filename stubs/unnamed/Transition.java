// Stand-in for a GPU image-filter library's filter: here a colour look applied through an
// android.graphics.ColorMatrix instead of a shader.
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

public class Transition {

    /** The looks offered in the Animation tab; NONE leaves the frame as it is. */
    public enum TransitionType {
        NONE, GRAYSCALE, SEPIA, INVERT, WARM, COOL
    }

    private final TransitionType type;

    private Transition(TransitionType type) {
        this.type = type;
    }

    public static Transition createTransition(Context context, TransitionType type) {
        return new Transition(type);
    }

    /** The colour matrix of this look (identity for NONE). */
    ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        switch (this.type) {
            case GRAYSCALE:
                matrix.setSaturation(0f);
                break;
            case SEPIA:
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case INVERT:
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case WARM:
                matrix.setScale(1.15f, 1.05f, 0.85f, 1f);
                break;
            case COOL:
                matrix.setScale(0.85f, 1.0f, 1.15f, 1f);
                break;
            default:
                break;
        }
        return matrix;
    }
}
