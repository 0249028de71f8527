package unnamed;

import dralatec.phototovideomaker.myphoto.moviemaker.R;

/**
 * The slideshow's theme. Shuffle is the only one; its music is the raw resource that the editor
 * copies to a temp file when no song is chosen.
 */
public enum TransitionOrder {
    Shuffle;

    public int getRawResId() {
        return R.raw.shuffle;
    }
}
