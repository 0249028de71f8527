package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * The Animation tab's grid: one label per Transition.TransitionType, NONE first. A tap makes the
 * preview draw its frames through that transition (NONE switches the transition off).
 */
public class AnimationAdapter extends PickerAdapter {

    private static final Transition.TransitionType[] TYPES = Transition.TransitionType.values();

    public AnimationAdapter(Context context) {
        super(context, null);
        // The application keeps the chosen type, so the grid reopens with it marked.
        this.selected = MyApplication.getInstance().animationType.ordinal();
    }

    @Override
    public int getItemCount() {
        return TYPES.length;
    }

    @Override
    protected View createCell() {
        return labelCell(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
    }

    @Override
    protected void bindCell(View cell, int position) {
        ((TextView) cell).setText(TYPES[position].name());
    }

    @Override
    protected void onPick(View cell, int position) {
        Transition.TransitionType type = TYPES[position];
        AnimationActivity1.applyTransition = type != Transition.TransitionType.NONE;
        AnimationActivity1.transitionType = type;
        MyApplication.getInstance().animationType = type;
        select(position);
    }
}
