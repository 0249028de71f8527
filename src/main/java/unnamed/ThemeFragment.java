/*
 * Lists picture frames in a five-column grid and applies the tapped one to AnimationActivity1.
 * initThemes builds a fixed list of 24 ImageInfo entries, the first being "None", and setupAdapter
 * hands it to ThemeAdapter with this fragment as the listener. onThemeSelected maps a position to
 * a frame drawable id, with 0 for the first entry, passes it to setFrameImage and refreshes the
 * adapter. Several names repeat, such as "Balloon" and "Garland", so entries are told apart by
 * position, not by name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

@SuppressLint("ValidFragment")
public class ThemeFragment extends BaseFragment implements ThemeAdapter.OnThemeSelectedListener {
    private RecyclerView recyclerView;
    private AnimationActivity1 activity;
    private ThemeAdapter adapter;
    /**
     * Order matters: positions reported back by the adapter index into this list.
     */
    public ArrayList<ImageInfo> themes;

    private MyApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_gif, container, false);

        app = MyApplication.getInstance();

        initViews(rootView);

        // onThemeSelected calls setFrameImage on this field, so it must be set before a tap is
        // delivered.
        activity = (AnimationActivity1) getActivity();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rvTheme);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerView.setItemAnimator(new ItemAnimator());


        // The list must exist before setupAdapter, which passes it to the adapter's constructor.
        initThemes();

        setupAdapter();
    }

    private void initThemes() {
        themes = new ArrayList<>();

        // Each entry passes the same drawable for both ids and 1 as its first value; this class
        // reads only getFrameResId.
        themes.add(new ImageInfo(1, R.drawable.frame_none_selected, R.drawable.frame_none_selected, "None"));
        themes.add(new ImageInfo(1, R.drawable.frm8, R.drawable.frm8, "Graffiti"));
        themes.add(new ImageInfo(1, R.drawable.frm6, R.drawable.frm6, "Garland"));
        themes.add(new ImageInfo(1, R.drawable.frm25, R.drawable.frm25, "Ice Cream"));
        themes.add(new ImageInfo(1, R.drawable.frm22, R.drawable.frm22, "Garland"));
        themes.add(new ImageInfo(1, R.drawable.frm18, R.drawable.frm18, "Box"));
        themes.add(new ImageInfo(1, R.drawable.frm19, R.drawable.frm19, "Camera"));
        themes.add(new ImageInfo(1, R.drawable.frm12, R.drawable.frm12, "Ribbon"));
        themes.add(new ImageInfo(1, R.drawable.frm14, R.drawable.frm14, "Stamp"));
        themes.add(new ImageInfo(1, R.drawable.frm15, R.drawable.frm15, "Wood"));
        themes.add(new ImageInfo(1, R.drawable.frm16, R.drawable.frm16, "Wood"));
        themes.add(new ImageInfo(1, R.drawable.frm17, R.drawable.frm17, "Balloon"));
        themes.add(new ImageInfo(1, R.drawable.frm20, R.drawable.frm20, "Classical"));
        themes.add(new ImageInfo(1, R.drawable.frm21, R.drawable.frm21, "Deer"));
        themes.add(new ImageInfo(1, R.drawable.frm23, R.drawable.frm23, "Balloon"));
        themes.add(new ImageInfo(1, R.drawable.frm1, R.drawable.frm1, "Balloon"));
        themes.add(new ImageInfo(1, R.drawable.frm2, R.drawable.frm2, "Box"));
        themes.add(new ImageInfo(1, R.drawable.frm3, R.drawable.frm3, "Camera"));
        themes.add(new ImageInfo(1, R.drawable.frm4, R.drawable.frm4, "Classical"));
        themes.add(new ImageInfo(1, R.drawable.frm5, R.drawable.frm5, "Deer"));
        themes.add(new ImageInfo(1, R.drawable.frm7, R.drawable.frm7, "Balloon"));
        themes.add(new ImageInfo(1, R.drawable.frm9, R.drawable.frm9, "Ice Cream"));
        themes.add(new ImageInfo(1, R.drawable.frm10, R.drawable.frm10, "Paper"));
        themes.add(new ImageInfo(1, R.drawable.frm11, R.drawable.frm11, "Pink"));
    }

    private void setupAdapter() {
        adapter = new ThemeAdapter(getActivity(), themes, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onThemeSelected(int position) {
        // Position 0 is the "None" entry and clears the frame
        int res = position == 0 ? 0 : themes.get(position).getFrameResId();
        activity.setFrameImage(res);
        // The adapter is refreshed after the frame is applied.
        adapter.refresh();
    }
}
