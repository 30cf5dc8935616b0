package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;

/**
 * Posted once the fast scroller is attached (kind 1): places its handle for the list's current
 * scroll position.
 */
public final class ScrollerRunnable implements Runnable {
    public final int kind;
    public final FastScroller scroller;
    public final RecyclerView recyclerView;

    public ScrollerRunnable(int kind, FastScroller scroller, RecyclerView recyclerView) {
        this.kind = kind;
        this.scroller = scroller;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        scroller.positionListener.onScrolled(recyclerView, 0, 0);
    }
}
