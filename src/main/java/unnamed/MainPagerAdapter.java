/*
 * Supplies the main screen's pager with a new fragment for each page position. The page count is
 * the number of BlockSettingsScreen constants.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The main screen's pages, one per BlockSettingsScreen in its order: 0 block settings, 1 speed
 * dial, 2 call log, 3 contacts.
 */
public final class MainPagerAdapter extends FragmentStateAdapter implements TabAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new BlockSettingsFragment();
            case 1:
                return new SpeedDialFragment();
            case 2:
                return new CallLogFragment();
            case 3:
                return new ContactsFragment();
            // Positions past 3 get an empty fragment, so a fifth constant in BlockSettingsScreen
            // would add a blank page unless a case is added here.
            default:
                return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        return BlockSettingsScreen.values().length;
    }
}
