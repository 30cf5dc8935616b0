/*
 * Adapter that shows each CallLogEntry of the list as one detail_page_entry_row: the call type as
 * the title, then the date and elapsed duration, with the report button hidden. Rows are created
 * with a plain SimpleViewHolder and filled in onBindViewHolder through id lookups.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;

import java.util.List;

/**
 * Rows of the detail page's call-log section: call type, date and duration.
 */
public final class CallLogListAdapter extends RecyclerAdapter {
    public final AnalyticsScreen source;
    public final List entries;

    public CallLogListAdapter(AnalyticsScreen source, List entries) {
        this.source = source;
        this.entries = entries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_page_entry_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The untyped list is cast for each row, so an element that is not a CallLogEntry throws
        // ClassCastException here.
        CallLogEntry entry = (CallLogEntry) entries.get(position);
        ((TextView) view.findViewById(R.id.entry_title)).setText(String.valueOf(entry.getType()));
        // A missing date gives an empty string, so the line starts with the separator; for
        // example, a 65-second call with no date shows " · 01:05".
        String date = entry.getDate() != null
                ? DateUtils.formatDateTime(view.getContext(), entry.getDate().toEpochMilli(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)
                : "";
        ((TextView) view.findViewById(R.id.entry_text)).setText(date + " · " + DateUtils.formatElapsedTime(entry.getDuration()));
        // Rows are reused by the RecyclerView, so the report view is hidden on every bind.
        view.findViewById(R.id.entry_report).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
