/*
 * Inflates the animation panel and fills it with a four-column grid of items from
 * AnimationAdapter, animated by ItemAnimator. onCreateView builds the views before it stores the
 * hosting activity, so initViews passes getActivity() directly rather than the field.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;

public class AnimationFragment extends BaseFragment {

    private AnimationActivity1 activity;
    private RecyclerView recyclerView;
    private AnimationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_animation, container, false);

        initViews(rootView);

        // The cast assumes the host is AnimationActivity1; any other host throws
        // ClassCastException here.
        activity = (AnimationActivity1) getActivity();

        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rvAnimation);
        adapter = new AnimationAdapter(getActivity());

        // Span count 4 with the default vertical orientation gives four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
