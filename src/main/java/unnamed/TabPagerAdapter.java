/*
 * Builds a fresh fragment for a page position whenever the pager needs one, and the state adapter
 * saves and restores it when it is removed. count and names come from the caller. The
 * position-to-fragment mapping is fixed in code.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The editor's eight tab pages, in the order of AnimationActivity1's tabNames: Frame, Music,
 * Animation, Effects, Stickers, Timer, Crop, Text. Page titles are the given names.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final int count;
    private final String[] names;

    public TabPagerAdapter(FragmentManager fm, int count, String[] names) {
        // Only the visible page is resumed; the other pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.names = names;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ThemeFragment();
            case 1:
                return new MusicFragment();
            case 2:
                return new AnimationFragment();
            case 3:
                return new EffectFragment();
            case 4:
                return new StickerFragment();
            case 5:
                return new DurationFragment();
            case 6:
                return new CropFragment();
            // Position 7 lands here, and so does any position from a count above eight, which
            // would repeat this page.
            default:
                return new TextEditorFragment();
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // names needs at least count entries, or a title lookup throws
        // ArrayIndexOutOfBoundsException.
        return this.names[position];
    }
}
