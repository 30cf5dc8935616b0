package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into sections, each drawn under a header (see AdapterItemDecoration).
 */
public interface StickyHeaderAdapter {
    long getHeaderItemId(int position);

    RecyclerView.ViewHolder createHeaderViewHolder(RecyclerView parent);

    void bindHeader(RecyclerView.ViewHolder viewHolder, int position);
}
