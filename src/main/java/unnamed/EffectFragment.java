/*
 * Inflates the effect panel and shows a five-column grid backed by EffectAdapter, which receives
 * the hosting activity for both of its constructor arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

public class EffectFragment extends BaseFragment {

    private MyApplication app;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_effect, container, false);
        app = MyApplication.getInstance();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.colors);
        // Span count 5, vertical by default, so five effects per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Forces the list visible whatever visibility the layout declares for it.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new EffectAdapter(getActivity(), getActivity()));
    }
}
