/*
 * Lists fonts from a String array of asset paths rather than the base class's drawable list, so it
 * passes null to the base and overrides getItemCount. Each bind loads the font from assets with
 * Typeface.createFromAsset, and this repeats whenever a row is rebound. onPick never calls select,
 * so no row gets the accent mark.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text dialog's font list: one row per font asset path, showing the font's file name in that
 * font. A tap hands the path to the OnFontSelectedListener.
 */
public class FontListAdapter extends PickerAdapter {

    public interface OnFontSelectedListener {
        void onFontSelected(View view, String path);
    }

    private final String[] fontPaths;
    private OnFontSelectedListener listener;

    public FontListAdapter(String[] fontPaths, Context context) {
        // The images list is unused here; the row count comes from fontPaths.
        super(context, null);
        this.fontPaths = fontPaths;
    }

    public void setOnFontSelectedListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.fontPaths.length;
    }

    @Override
    protected View createCell() {
        TextView view = labelCell(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        view.setTextSize(20);
        return view;
    }

    @Override
    protected void bindCell(View cell, int position) {
        String path = this.fontPaths[position];
        // "fonts/Brushie_Brushie.otf" is shown as "Brushie_Brushie".
        String name = path.substring(path.lastIndexOf('/') + 1);
        // Requiring dot > 0 keeps a name like ".otf" whole, and a name with no dot (index -1) is
        // shown unchanged.
        int dot = name.lastIndexOf('.');
        ((TextView) cell).setText(dot > 0 ? name.substring(0, dot) : name);
        ((TextView) cell).setTypeface(Typeface.createFromAsset(this.context.getAssets(), path));
    }

    @Override
    protected void onPick(View cell, int position) {
        // With no listener set, taps do nothing.
        if (this.listener != null) {
            this.listener.onFontSelected(cell, this.fontPaths[position]);
        }
    }
}
