package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Holder of a list section card (comments, call log, contact details): title, inner list,
 * "show all" button and progress; decoration, if given, is added to the inner list.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RecyclerView itemList;
    public final View showAllButton;
    public final View progressView;

    public SectionViewHolder(ViewGroup parent, RecyclerView.ItemDecoration decoration) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_page_section_card, parent, false));
        this.titleView = itemView.findViewById(R.id.section_title);
        this.itemList = itemView.findViewById(R.id.section_list);
        this.showAllButton = itemView.findViewById(R.id.section_show_all);
        this.progressView = itemView.findViewById(R.id.section_progress);
        itemList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        if (decoration != null) {
            itemList.addItemDecoration(decoration);
        }
    }
}
