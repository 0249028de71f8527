package unnamed;

import android.view.View;

/**
 * A record of one sticker placed in the editor: its view, its number, and whether it is in edit
 * mode and shown (a new sticker is both).
 */
public class ListItem {
    public final View view;
    public final int index;
    public final boolean inEdit;
    public final boolean visible;

    public ListItem(View view, int index, boolean inEdit, boolean visible) {
        this.view = view;
        this.index = index;
        this.inEdit = inEdit;
        this.visible = visible;
    }
}
