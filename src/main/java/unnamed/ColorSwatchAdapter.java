/*
 * Supplies a Gallery with one square ImageView per integer in items, and the constructor's type
 * decides how that integer is drawn: as a solid colour or as a drawable resource. The selection is
 * only an index. setSelectedPosition stores it and asks the Gallery to rebuild its children, and
 * getView then paints the background of the matching swatch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.R;

/**
 * Swatches for the text dialog's Gallery rows. Type 1 items are ARGB colours, type 2 items are
 * pattern drawable ids. The selected swatch is framed in the accent colour.
 */
public class ColorSwatchAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> items;
    /**
     * Only 1 means colours; any other value treats every item as a drawable id.
     */
    private final int type;
    /**
     * -1 matches no position, so no swatch is framed until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ColorSwatchAdapter(Context context, ArrayList<Integer> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    /** Frames the swatch at position and redraws the row. */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable if items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view still carries the previous swatch's image and background, so every
        // property is set again below.
        ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        // 40 dp in pixels, rounded; at density 2.75 this is 110 px, giving a pad of 11 px.
        int size = Math.round(40 * this.context.getResources().getDisplayMetrics().density);
        // Gallery casts its children's params to Gallery.LayoutParams.
        swatch.setLayoutParams(new Gallery.LayoutParams(size, size));
        swatch.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = size / 10;
        swatch.setPadding(pad, pad, pad, pad);
        if (this.type == 1) {
            swatch.setImageDrawable(new ColorDrawable(this.items.get(position)));
        } else {
            swatch.setImageResource(this.items.get(position));
        }
        // The background is set on every call, transparent included, so a recycled view never
        // keeps an old frame.
        swatch.setBackgroundColor(position == this.selectedPosition
                ? ContextCompat.getColor(this.context, R.color.colorAccent) : Color.TRANSPARENT);
        return swatch;
    }
}
