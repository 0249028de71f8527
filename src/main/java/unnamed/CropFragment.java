package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * The Crop tab: a Rotate control that turns the preview a further 90 degrees on each tap.
 */
public class CropFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView rotate = new TextView(getActivity());
        rotate.setText("Rotate");
        rotate.setTextColor(Color.WHITE);
        rotate.setTextSize(18);
        rotate.setPadding(32, 16, 32, 16);
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application keeps the total angle; the activity turns the preview to it.
                MyApplication.getInstance().addRotation(90);
                ((AnimationActivity1) getActivity()).updateRotation();
            }
        });

        FrameLayout root = new FrameLayout(getActivity());
        root.addView(rotate, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
