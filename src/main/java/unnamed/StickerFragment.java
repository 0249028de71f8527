package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * The Stickers tab: a grid of the love, emoji and shape stickers (loaded by AnimationActivity1's
 * onCreate). A tap adds that sticker to the host's sticker layer.
 */
public class StickerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyApplication app = MyApplication.getInstance();
        ArrayList<Integer> stickers = new ArrayList<>(app.getLoveStickers());
        stickers.addAll(app.getEmojiStickers());
        stickers.addAll(app.getShapeStickers());

        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        grid.setAdapter(new PickerAdapter(getActivity(), stickers) {
            @Override
            protected void onPick(View cell, int position) {
                ((AnimationActivity1) getActivity()).addSticker(this.images.get(position));
            }
        });
        return grid;
    }
}
