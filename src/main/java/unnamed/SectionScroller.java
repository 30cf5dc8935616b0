/*
 * Snaps the contact list to the start of the section that holds its first visible row;
 * SectionScrollListener calls it after a fast-scroll drag ends.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the contact list so that the section of its first visible row starts at the top.
 */
public final class SectionScroller {
    public final RecyclerView recyclerView;
    public final ContactsAdapter adapter;

    public SectionScroller(RecyclerView recyclerView, ContactsAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void scrollToSectionStart() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no row is laid out, so there is nothing to snap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // For example, if row 7 is first visible and its section starts at row 5, row 5 is placed
        // flush at the top.
        layoutManager.scrollToPositionWithOffset(adapter.getSectionStart(position), 0);
    }
}
