/*
 * Lists contacts with a header per initial letter and lets rows be selected through clickHelper.
 * The contacts are copied out of an ObjectCursor into items, and all counts, ids and sections are
 * read from that list. swapCursor closes the old cursor before reading the new one. Sections
 * depend only on each display name's first character, so a header groups only neighbouring rows
 * that share it. A row's number data is built with the contact id as its key and passed to the
 * fragment for binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.model.Contact;
import de.evlavo.cdand.model.db.ObjectCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page's list: one ContactItemView per contact of the cursor, under a header per
 * initial letter; rows can be selected (ItemClickHelper) for deletion.
 */
public final class ContactsAdapter extends AbstractAdapter implements StickyHeaderAdapter, RequestCallback {
    public final ContactsFragment fragment;
    public final ItemClickHelper clickHelper = new ItemClickHelper();
    public final List items = new ArrayList();
    public ObjectCursor cursor;

    public ContactsAdapter(ContactsFragment fragment, NumberDataProvider dataProvider, ObjectCursor cursor) {
        super(dataProvider);
        this.fragment = fragment;
        readCursor(cursor);
    }

    /**
     * Replaces items with every object of the new cursor, in cursor order. A null or empty cursor
     * leaves the list empty. The cursor is kept open afterwards, so dispose can close it later.
     */
    private void readCursor(ObjectCursor cursor) {
        this.cursor = cursor;
        items.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                items.add(cursor.getObject());
            } while (cursor.moveToNext());
        }
    }

    /**
     * With stable ids on, getItemId supplies the ids.
     */
    public void setup(boolean stableIds) {
        setHasStableIds(stableIds);
    }

    /**
     * The old cursor is closed before the new one is read, and only then are the items refreshed.
     */
    public void swapCursor(ObjectCursor cursor) {
        dispose();
        readCursor(cursor);
        refreshItems();
    }

    public void clear() {
        // Only the kept NumberData goes (e.g. after a name-format change); the rows stay and are
        // built again.
        refreshItems();
    }

    public void dispose() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Takes the first character of the display name, upper-cased, as the section. A null or empty
     * name, or one starting with a non-letter, gives "#". For example, "anna" gives "A", and "1st"
     * or "" gives "#".
     */
    public String getSectionText(int position) {
        String name = ((Contact) items.get(position)).getDisplayName();
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase();
    }

    /**
     * Walks back while the previous row is in the same section. For example, with rows "Anna",
     * "Bob", "Ben", position 2 returns 1.
     */
    public int getSectionStart(int position) {
        String section = getSectionText(position);
        while (position > 0 && section.equals(getSectionText(position - 1))) {
            position--;
        }
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public ItemClickHelper getClickHelper() {
        return clickHelper;
    }

    @Override
    public NumberData createNumberData(Object obj) {
        return this.dataProvider.createNumberData((Contact) obj);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the contact id's decimal string, so a contact keeps the same item
        // id across cursor swaps.
        return String.valueOf(((Contact) items.get(position)).getId()).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactItemView view = new ContactItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleViewHolder(view);
    }

    /**
     * The checked state comes from clickHelper by position, so a rebound row shows the current
     * selection. The long-click listener captures this position. The contact id as a string is the
     * key for the row's number data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = (Contact) items.get(position);
        ContactItemView view = (ContactItemView) holder.itemView;
        view.item = contact;
        view.setChecked(clickHelper.isSelected(position));
        view.setOnLongClickListener(new ItemClickListener(clickHelper, position, null, 0));
        fragment.bindViewHolder(holder, createGroupNumberData(contact, String.valueOf(contact.getId())));
    }

    /**
     * Rows with the same section text get the same header id, so they share one header.
     */
    @Override
    public long getHeaderItemId(int position) {
        return getSectionText(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(RecyclerView parent) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.small_list_header, parent, false));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView.findViewById(R.id.header)).setText(getSectionText(position));
    }
}
