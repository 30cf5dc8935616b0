/*
 * Draws divider lines over the children of a RecyclerView laid out as a grid with spanCount
 * columns. A line goes along the bottom edge of every visible cell, and a line goes along the
 * right edge of every cell not in the last column.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable below every cell and right of every cell but the last column of a grid
 * with spanCount columns.
 */
public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once in the constructor and reused for every line by resetting its bounds before each
     * draw.
     */
    private final Drawable divider;
    private final int spanCount;

    public GridDividerDecoration(Context context, int drawableRes, int spanCount) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.spanCount = spanCount;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Drawables without an intrinsic height report -1, so lines are at least 1 pixel thick.
        // Both bottom and right lines use this same size.
        int size = Math.max(1, divider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line lies inside the cell, covering its last size pixels, and onDrawOver
            // paints it on top of the cell content.
            divider.setBounds(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom());
            divider.draw(canvas);
            // Columns come from the adapter position. With spanCount 3, positions 0, 1, 3 and 4
            // get a right line, while 2 and 5 (2 % 3 == 2) do not. A child with no position (-1)
            // gives -1 % 3 = -1, so it still gets one.
            if (parent.getChildAdapterPosition(child) % spanCount != spanCount - 1) {
                divider.setBounds(child.getRight() - size, child.getTop(), child.getRight(), child.getBottom());
                divider.draw(canvas);
            }
        }
    }
}
