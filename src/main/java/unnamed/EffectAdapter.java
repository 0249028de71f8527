package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * The Effects tab's grid of MyApplication's effect images. A tap shows the effect over the preview
 * in the activity's faceSwapView; the first entry (effect_thumb) stands for "no effect" and clears
 * it.
 */
public class EffectAdapter extends PickerAdapter {

    private final Activity activity;

    public EffectAdapter(Context context, Activity activity) {
        super(context, MyApplication.getInstance().getEffectImages());
        this.activity = activity;
    }

    @Override
    protected void onPick(View cell, int position) {
        ((AnimationActivity1) this.activity).faceSwapView.setBitmap(position == 0 ? null
                : BitmapFactory.decodeResource(this.context.getResources(), this.images.get(position)));
    }
}
