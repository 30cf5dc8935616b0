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

import unnamed.ResultCallback;
import unnamed.SingletonComponentImpl;

/**
 * The block list: blocked numbers and prefixes ("+4930*", stored with "%"). The button adds a
 * number or a prefix; a long press removes an entry. Adding and removing go through ContactService,
 * which also tells the backend (user/block).
 */
public class BlockListActivity extends ListActivity {
    ContactService contactService;
    final List<String> entries = new ArrayList<>();
    private final EntryAdapter adapter = new EntryAdapter();

    @Override
    protected void setupList() {
        setTitle(R.string.block_list_title);
        contactService = EntryPointAccessors.fromApplication(this, SingletonComponentImpl.class).contactServiceProvider.get();
        contentList.setAdapter(adapter);
        LiveData<List<PhoneNumberEntry>> all = AppDatabase.getDatabase(this).blockListDao().findAllPhoneNumbers();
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
            contactService.blockPhoneNumberFragment(value.endsWith("*") ? value : value + "*", callback);
        } else {
            contactService.blockPhoneNumber(value, callback);
        }
    }

    void removeEntry(String entry) {
        if (entry.endsWith("*")) {
            contactService.unblockPhoneNumberFragment(entry);
        } else {
            contactService.unblockPhoneNumber(entry);
        }
    }

    final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sms_reply, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(entries.get(position));
            holder.itemView.setOnLongClickListener(v -> {
                removeEntry(entries.get(holder.getBindingAdapterPosition()));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
