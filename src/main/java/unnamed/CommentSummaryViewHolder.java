package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.detailpage.CommentSummaryLayout;

/**
 * Holder of the comment summary card; the item view is the CommentSummaryLayout.
 */
public final class CommentSummaryViewHolder extends RecyclerView.ViewHolder {
    public final CommentSummaryLayout summaryLayout;

    public CommentSummaryViewHolder(View view) {
        super(view);
        this.summaryLayout = (CommentSummaryLayout) view;
    }
}
