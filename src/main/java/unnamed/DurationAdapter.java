package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * The Timer tab's row of preset durations (seconds per photo). A tap applies one the same way the
 * duration seek bar does. The context must be the AnimationActivity1 that hosts the tab.
 */
public class DurationAdapter extends PickerAdapter {

    private static final int[] SECONDS = {1, 2, 3, 4, 5};

    public DurationAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemCount() {
        return SECONDS.length;
    }

    @Override
    protected View createCell() {
        // The row scrolls horizontally, so each cell has a fixed width.
        return labelCell(dp(64), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void bindCell(View cell, int position) {
        ((TextView) cell).setText(SECONDS[position] + "s");
    }

    @Override
    protected void onPick(View cell, int position) {
        AnimationActivity1 activity = (AnimationActivity1) this.context;
        activity.secondsPerFrame = SECONDS[position];
        // The app's value is kept equal to the activity's seconds per photo.
        MyApplication.getInstance().setSecondsPerFrame(SECONDS[position]);
        activity.onDurationChanged();
        select(position);
    }
}
