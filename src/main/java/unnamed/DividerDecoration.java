/*
 * Draws RecyclerView's stock divider between rows of a list laid out vertically, from
 * DividerItemDecoration's VERTICAL orientation.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Horizontal dividers between the settings rows.
 */
public final class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
