package unnamed;

/**
 * When a fast-scroll drag ends, the list snaps to the start of the section shown in the bubble.
 */
public final class SectionScrollListener implements ScrollStateListener {
    public final SectionScroller scroller;
    public final ContactsAdapter adapter;

    public SectionScrollListener(SectionScroller scroller, ContactsAdapter adapter) {
        this.scroller = scroller;
        this.adapter = adapter;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
        if (adapter.getItemCount() > 0) {
            scroller.scrollToSectionStart();
        }
    }
}
