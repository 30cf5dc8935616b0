/*
 * Shows the numbers and prefixes of the block-list table, rebuilding the list on every emission of
 * the database's LiveData. The two buttons open an input dialog whose text goes to ContactService
 * as a number or a prefix. Deleting runs through a PermissionRequest built on the adapter: its
 * requestContactsPermission override unblocks every selected entry. contactService and entries are
 * set up in setupList, which must run before any add or remove.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.PhoneNumberEntry;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

import unnamed.ItemClickHelper;
import unnamed.ItemClickListener;
import unnamed.PermissionRequest;
import unnamed.RequestCallback;
import unnamed.ResultCallback;
import unnamed.SingletonComponentImpl;

/**
 * The block list: blocked numbers and prefixes ("+4930*", stored with "%"). The button adds a
 * number or a prefix; a long press starts selecting entries, whose action mode removes them. Adding
 * and removing go through ContactService, which also tells the backend (user/block).
 */
public class BlockListActivity extends ListActivity {
    /**
     * Set in setupList; addEntry and removeEntry need it.
     */
    ContactService contactService;
    /**
     * Display strings in adapter order; selection positions index into it, and it changes only in
     * the database observer.
     */
    final List<String> entries = new ArrayList<>();
    private final EntryAdapter adapter = new EntryAdapter();

    @Override
    protected void setupList() {
        setTitle(R.string.block_list_title);
        // Reached through the application's SingletonComponentImpl as a Hilt entry point.
        contactService = EntryPointAccessors.fromApplication(this, SingletonComponentImpl.class).contactServiceProvider.get();
        contentList.setAdapter(adapter);
        LiveData<List<PhoneNumberEntry>> all = AppDatabase.getDatabase(this).blockListDao().findAllPhoneNumbers();
        // Each emission replaces the whole list, e.g. a stored "+4930%" is shown as "+4930*".
        all.observe(this, list -> {
            entries.clear();
            for (PhoneNumberEntry entry : list) {
                // Prefixes are stored with the database wild card and shown with the app's.
                entries.add(entry.getPhoneNumber().replace("%", "*"));
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_add_number).setOnClickListener(v -> askForEntry(false));
        findViewById(R.id.btn_add_prefix).setOnClickListener(v -> askForEntry(true));
        new PermissionRequest(this, adapter) {
            @Override
            public boolean requestContactsPermission() {
                // The action mode's delete removes the selected entries.
                for (int i = 0; i < state.selection.size(); i++) {
                    // Entries leave the list only when the database observer fires again, not
                    // here.
                    removeEntry(entries.get(state.selection.keyAt(i)));
                }
                return true;
            }
        };
    }

    void askForEntry(boolean prefix) {
        EditText input = new EditText(this);
        input.setId(R.id.entry_input);
        new AlertDialog.Builder(this)
                .setTitle(prefix ? R.string.block_list_add_prefix : R.string.block_list_add_number)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> addEntry(input.getText().toString(), prefix))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void addEntry(String value, boolean prefix) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(String phoneNumber) {
            }

            @Override
            public void onError(String phoneNumber) {
            }
        };
        if (prefix) {
            // A missing trailing star is added: "+4930" becomes "+4930*", and "+4930*" stays as it
            // is.
            contactService.blockPhoneNumberFragment(value.endsWith("*") ? value : value + "*", callback);
        } else {
            contactService.blockPhoneNumber(value, callback);
        }
    }

    void removeEntry(String entry) {
        // A trailing star marks a prefix, because the observer turned the stored % into *.
        if (entry.endsWith("*")) {
            contactService.unblockPhoneNumberFragment(entry);
        } else {
            contactService.unblockPhoneNumber(entry);
        }
    }

    /**
     * Also the RequestCallback the PermissionRequest works with, giving it items, the click helper
     * and a refresh.
     */
    final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RequestCallback {
        final ItemClickHelper clickHelper = new ItemClickHelper();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // onBindViewHolder casts itemView to TextView, so the root of item_sms_reply must be a
            // TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sms_reply, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(entries.get(position));
            holder.itemView.setActivated(clickHelper.isSelected(position));
            // Click and long click each get an ItemClickListener on the same helper and position,
            // differing only in the last argument, 1 or 0.
            holder.itemView.setOnClickListener(new ItemClickListener(clickHelper, position, null, 1));
            holder.itemView.setOnLongClickListener(new ItemClickListener(clickHelper, position, null, 0));
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public ItemClickHelper getClickHelper() {
            return clickHelper;
        }

        @Override
        public void refreshItems() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
