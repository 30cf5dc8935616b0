/*
 * Grid view that, whenever an adapter is set, fixes its layout height to the summed height of all
 * rows plus the vertical spacing between them.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class WrapContentHeightGridView extends GridView {

    /**
     * Copy of the column count kept by setNumColumns; setAdapter steps through rows and counts
     * gaps with it, so it must be positive before an adapter is set.
     */
    public int numColumns;

    public WrapContentHeightGridView(Context context) {
        super(context);
    }

    public WrapContentHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The view needs layout params already, which setAdapter changes in place.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        int height = 0;
        // measure the first item of every row
        for (int i = 0; i < adapter.getCount(); i += this.numColumns) {
            View listItem = adapter.getView(i, null, this);
            // Measured unconstrained, so each row is taken to be as tall as its first item's
            // natural height.
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += listItem.getMeasuredHeight();
        }
        int verticalSpacing = this.getVerticalSpacing();
        // For example, 7 items in 3 columns measure rows at indexes 0, 3 and 6. Spacing is added
        // (7 - 1) / 3 = 2 times, once per gap between the three rows.
        int padding = (adapter.getCount() - 1) / this.numColumns * verticalSpacing;
        layoutParams.height = padding + height;
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Changing the count after setAdapter does not recompute the height.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }
}
