/*
 * Serves a fixed list of tour fragments to a ViewPager by index; the state-saving base class may
 * destroy off-screen pages and keep only their saved state.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The tour's pages, in the order given; only the page shown is resumed.
 */
public final class TourPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> pages;

    public TourPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        // This behavior holds off-screen pages at STARTED, so only the visible page reaches
        // onResume.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
