package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener the visible rows whenever the list comes to rest.
 */
public final class ListScrollHelper extends RecyclerView.OnScrollListener {
    public final VisibleRangeListener listener;

    public ListScrollHelper(RecyclerView recyclerView, VisibleRangeListener listener) {
        this.listener = listener;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listener.updateVisibleRange();
        }
    }
}
