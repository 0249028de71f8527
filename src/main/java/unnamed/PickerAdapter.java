package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dralatec.phototovideomaker.myphoto.moviemaker.R;

/**
 * Base of the editor tabs' pickers: one cell per entry, a tap hands the entry's position to
 * onPick, and the entry at {@code selected} is drawn on the accent colour. By default the entries
 * are drawable ids shown as pictures (frames, effects, stickers); the text pickers override
 * createCell, bindCell and getItemCount.
 */
public abstract class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<Integer> images;
    // Position drawn as selected; -1 marks none.
    protected int selected = -1;

    protected PickerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    /** Called when the cell at position is tapped. */
    protected abstract void onPick(View cell, int position);

    /** Builds one empty cell: a picture filling the grid column. */
    protected View createCell() {
        ImageView view = new ImageView(this.context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(64)));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    /** Shows the entry at position in a cell made by createCell. */
    protected void bindCell(View cell, int position) {
        ((ImageView) cell).setImageResource(this.images.get(position));
    }

    /** A centred white label of the given size; the cell of the text pickers. */
    protected TextView labelCell(int width, int height) {
        TextView view = new TextView(this.context);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        return view;
    }

    protected int dp(int value) {
        return Math.round(value * this.context.getResources().getDisplayMetrics().density);
    }

    /** Marks position as the selected entry and redraws the marks. */
    protected void select(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = createCell();
        int pad = dp(4);
        cell.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindCell(holder.itemView, position);
        // The padding lets the accent background show as a border around the selected entry.
        holder.itemView.setBackgroundColor(position == this.selected
                ? ContextCompat.getColor(this.context, R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder may have moved since binding; its current position is the one tapped.
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    onPick(v, tapped);
                }
            }
        });
    }
}
