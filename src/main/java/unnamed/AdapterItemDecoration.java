/*
 * Adds top space at each section's first row and draws a header there. It keeps the topmost
 * visible section's header pinned at the top until the next header pushes it up. A single view
 * holder, created lazily, is rebound, measured and laid out for every position drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers of a StickyHeaderAdapter: a header above the first row of each section, and the
 * current section's header held at the top of the list.
 */
public final class AdapterItemDecoration extends RecyclerView.ItemDecoration {
    public final StickyHeaderAdapter adapter;
    public RecyclerView.ViewHolder header;

    public AdapterItemDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private View headerView(RecyclerView parent, int position) {
        if (header == null) {
            header = adapter.createHeaderViewHolder(parent);
        }
        View view = header.itemView;
        adapter.bindHeader(header, position);
        // Width is fixed to the list's width; height is unspecified so the header wraps its
        // content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), ViewGroup.LayoutParams.MATCH_PARENT),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.layout(parent.getPaddingLeft(), 0, parent.getPaddingLeft() + view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private boolean startsSection(int position) {
        // Sections are compared by header id; for example, ids 5, 5, 7 make positions 0 and 2
        // section starts.
        return position == 0 || adapter.getHeaderItemId(position) != adapter.getHeaderItemId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            // Reserves room above a section's first row, so the header drawn in onDrawOver does
            // not cover the row.
            outRect.top = headerView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = Integer.MAX_VALUE;
        // Walks from the bottom child upward, so top already holds the next lower header's y when
        // the topmost child is handled.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsSection(position))) {
                continue;
            }
            View view = headerView(parent, position);
            int y = child.getTop() - view.getHeight();
            if (i == 0) {
                // The topmost child's header sticks at y 0 but is pushed up so its bottom never
                // passes the header below; for example, height 40 with the next header at y 30
                // gives min(0, -10) = -10.
                y = Math.min(Math.max(0, y), top - view.getHeight());
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), y);
            view.draw(canvas);
            canvas.restore();
            top = y;
        }
    }
}
