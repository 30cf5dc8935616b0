/*
 * Lists the favourites held in items, followed by one extra row, so the last position is always
 * the add row. setItems() replaces the list and calls refreshItems(). Binding turns each contact
 * into grouped number data keyed by its ID.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed-dial list: one SpeedDialItemView per favourite (starred contact), then the "add
 * favourite" row (SpeedDialHolder).
 */
public final class SpeedDialAdapter extends AbstractAdapter {
    public static final int TYPE_FAVORITE = 0;
    public static final int TYPE_ADD = 1;
    public final SpeedDialFragment fragment;
    /**
     * A raw list of Contact objects; the casts in createNumberData and onBindViewHolder depend on
     * that.
     */
    public List items = new ArrayList();

    public SpeedDialAdapter(SpeedDialFragment fragment, NumberDataProvider dataProvider) {
        super(dataProvider);
        this.fragment = fragment;
    }

    public void setItems(List items) {
        this.items = items;
        refreshItems();
    }

    @Override
    public NumberData createNumberData(Object obj) {
        return this.dataProvider.createNumberData((Contact) obj);
    }

    @Override
    public int getItemCount() {
        // Example: two favourites give three rows, with positions 0 and 1 as favourites and 2 as
        // the add row; an empty list still gives the one add row.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.items.size() ? TYPE_FAVORITE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return SpeedDialHolder.create(parent, this.fragment);
        }
        SpeedDialItemView view = new SpeedDialItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the item view itself
        // carries the bound data.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpeedDialHolder) {
            ((SpeedDialHolder) holder).bind(this.items.isEmpty());
            return;
        }
        SpeedDialItemView view = (SpeedDialItemView) holder.itemView;
        Object contact = this.items.get(position);
        view.item = contact;
        // The contact's ID, as text, is the group key passed to createGroupNumberData.
        view.numberData = createGroupNumberData(contact, String.valueOf(((Contact) contact).getId()));
        view.updateView();
    }
}
