package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.controller.SelectEntryActivity;

/**
 * A call-log row of SelectEntryActivity. A click on the row selects its number for the screen
 * (ActionClickListener kind 14).
 */
public final class SelectEntryHolder extends RecyclerView.ViewHolder {
    public final SelectEntryActivity activity;

    public SelectEntryHolder(CallLogItemCell itemView, SelectEntryActivity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(new ActionClickListener(14, this, itemView));
    }
}
