package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.view.detailpage.OwnCommentCell;

/**
 * Holder of the own rating card; the item view is the OwnCommentCell.
 */
public final class OwnCommentViewHolder extends RecyclerView.ViewHolder {
    public final OwnCommentCell ownCommentView;

    public OwnCommentViewHolder(View view) {
        super(view);
        this.ownCommentView = (OwnCommentCell) view;
    }
}
