package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The Frame tab's grid: one thumbnail per ImageInfo. A tap marks the entry and tells the listener;
 * the listener calls refresh() to redraw the mark. "None" (position 0) starts marked.
 */
public class ThemeAdapter extends PickerAdapter {

    public interface OnThemeSelectedListener {
        void onThemeSelected(int position);
    }

    private final OnThemeSelectedListener listener;

    public ThemeAdapter(Context context, ArrayList<ImageInfo> themes, OnThemeSelectedListener listener) {
        super(context, thumbnails(themes));
        this.listener = listener;
        this.selected = 0;
    }

    private static ArrayList<Integer> thumbnails(ArrayList<ImageInfo> themes) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (ImageInfo info : themes) {
            ids.add(info.resId);
        }
        return ids;
    }

    @Override
    protected void onPick(View cell, int position) {
        this.selected = position;
        this.listener.onThemeSelected(position);
    }

    /** Redraws the grid so that only the selected entry shows marked. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
