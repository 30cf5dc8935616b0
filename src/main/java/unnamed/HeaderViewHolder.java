package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.detailpage.HeaderLayout;

/**
 * Holder of the detail page header card; the item view is the HeaderLayout.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final HeaderLayout headerLayout;

    public HeaderViewHolder(View view) {
        super(view);
        this.headerLayout = (HeaderLayout) view;
    }
}
