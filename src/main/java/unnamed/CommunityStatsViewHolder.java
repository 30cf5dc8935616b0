/*
 * Holds a RecyclerView row whose root view is a CommunityStatsLayout; the constructor casts the
 * view, so any other view type fails with ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.detailpage.CommunityStatsLayout;

public final class CommunityStatsViewHolder extends RecyclerView.ViewHolder {
    public final CommunityStatsLayout statsLayout;

    public CommunityStatsViewHolder(View view) {
        super(view);
        this.statsLayout = (CommunityStatsLayout) view;
    }
}
