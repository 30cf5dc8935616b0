package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

/**
 * While the contacts' fast scroller is dragged, the main pager does not take the gesture as a
 * page swipe (kind 0).
 */
public final class FragmentScrollListener implements ScrollStateListener {
    public final ContactsFragment fragment;
    public final int kind;

    public FragmentScrollListener(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    private void setPagerInputEnabled(boolean enabled) {
        if (fragment.getActivity() instanceof MainActivity) {
            ((ViewPager2) ((MainActivity) fragment.getActivity()).views.viewPager).setUserInputEnabled(enabled);
        }
    }

    @Override
    public void onDragStart() {
        setPagerInputEnabled(false);
    }

    @Override
    public void onDragEnd() {
        setPagerInputEnabled(true);
    }
}
