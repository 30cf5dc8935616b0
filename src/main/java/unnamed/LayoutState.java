/*
 * Holds the cursor and spacing values used while laying out list items, and hands out the next
 * item view. With a scrap list, getNextView serves only the scrap view whose position equals
 * startIndex and then moves startIndex to the nearest remaining one. Without it, the recycler
 * supplies the view at startIndex and startIndex steps by itemDirection.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
	public boolean recycle;
	public int offset;
	public int available;
	public int startIndex;
	public int itemDirection;
	public int requiredSpace;
	public int maxScroll;
	public int extraSpace;
	public int noRecycleSpace;
	public int lastScrollDelta;
	public List scrapList;
	public boolean infinite;

	// Moves startIndex to the nearest non-removed scrap view ahead in itemDirection, or to -1 if there is none.
	public final void findNearestView(View view) {
        int size = this.scrapList.size();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < size; index++) {
            View candidate = ((androidx.recyclerview.widget.o) this.scrapList.get(index)).a;
            ItemLayoutParams recyclerViewLayoutParams = (ItemLayoutParams) candidate.getLayoutParams();
            // The view just handed out and any view whose holder's n() check is true are left out.
            if (candidate != view && !recyclerViewLayoutParams.viewHolder.n()) {
                // Multiplying by itemDirection makes ahead positive: startIndex 5 with direction
                // -1 gives 2 for a holder at 3 and -2, skipped, for one at 7.
                int distance = ((recyclerViewLayoutParams.viewHolder.h() - this.startIndex) * this.itemDirection);
                if (distance >= 0 && distance < closestDistance) {
                    closest = candidate;
                    // Distance 0 is an exact hit, so the loop ends early without updating
                    // closestDistance.
                    if (distance == 0) {
                        break;
                    }
                    closestDistance = distance;
                }
            }
        }
        if (closest == null) {
	        startIndex = -1;
	        return;
        }
        this.startIndex = ((ItemLayoutParams) closest.getLayoutParams()).viewHolder.h();
    }

	public final View getNextView(androidx.recyclerview.widget.k recycler) {
        List scrapList = this.scrapList;
        if (scrapList != null) {
            int size = scrapList.size();
	        for (int index = 0; index < size; index++) {
                View view = ((androidx.recyclerview.widget.o) this.scrapList.get(index)).a;
                ItemLayoutParams recyclerViewLayoutParams = (ItemLayoutParams) view.getLayoutParams();
                if (!recyclerViewLayoutParams.viewHolder.n() && this.startIndex == recyclerViewLayoutParams.viewHolder.h()) {
                    // startIndex moves on before returning, so the next call finds the following
                    // scrap view.
                    findNearestView(view);
                    return view;
                }
            }
            // When no scrap view sits at startIndex the result is null and the recycler is not
            // consulted.
            return null;
        }
        // On this path startIndex moves one step each call, e.g. from 4 to 5 when itemDirection is
        // 1.
        View view = recycler.d(this.startIndex);
        this.startIndex += this.itemDirection;
        return view;
    }
}
