/*
 * Scroll callback that turns the list's scroll position into a fraction and passes it, scaled by
 * the scroller's height, to FastScroller.applyViewPositions.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;

/**
 * Moves the FastScroller's handle with the list while the user is not dragging it.
 */
public final class ViewPositionListener extends RecyclerView.OnScrollListener {
    public final FastScroller scroller;

    public ViewPositionListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A selected handle means a drag is under way, so the drag places the handle, not the
        // list; with no handle there is nothing to move.
        if (scroller.handle == null || scroller.handle.isSelected()) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // Example: offset 300 and range 1200 give 0.25. A list that fits on screen has range 0 and
        // yields 0 rather than a division by zero.
        float proportion = range > 0 ? (float) offset / (float) range : 0F;
        FastScroller.applyViewPositions(scroller, proportion * scroller.height);
    }
}
