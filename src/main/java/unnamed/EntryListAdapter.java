/*
 * A RecyclerView adapter over a raw list whose element type depends on kind, fixed at
 * construction. Every row inflates the same layout, and onBindViewHolder fills it one way for
 * rating entries and another for plain entries. Any other kind than 0 is treated as plain text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.time.Instant;
import java.util.List;

/**
 * Rows of a detail page section. Kind 0: other users' ratings (stars, comment, age; the report
 * link posts a REPORT request); kind 1: plain text lines (contact details).
 */
public final class EntryListAdapter extends RecyclerAdapter {
    public final List entries;
    public final int kind;

    public EntryListAdapter(List entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds share one row layout, so holders work for either kind. Since kind never
        // changes within an adapter, a recycled row is always rebound the same way.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_page_entry_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView title = view.findViewById(R.id.entry_title);
        TextView text = view.findViewById(R.id.entry_text);
        View report = view.findViewById(R.id.entry_report);
        if (kind == 0) {
            NumberRating rating = (NumberRating) entries.get(position);
            // A rating with no star value starts from an empty title, not from a formatted string.
            String stars = rating.getRating() != null ? view.getResources().getString(R.string.detail_page_rating_stars, rating.getRating()) : "";
            if (rating.getLastModified() != null) {
                // The age is joined with " · ". With a missing rating the title begins with the
                // separator, and with a missing timestamp the stars stand alone.
                stars = stars + " · " + RelativeTimeFormatter.format(view.getContext(), Instant.ofEpochMilli(rating.getLastModified()));
            }
            title.setText(stars);
            text.setText(rating.getComment());
            report.setVisibility(View.VISIBLE);
            // The listener captures this row's rating, so a report opened from a recycled row
            // still targets the entry it was bound to.
            report.setOnClickListener(v -> ReportCommentDialog.show(v.getContext(), rating));
        } else {
            // String.valueOf turns a null entry into the text "null" rather than throwing.
            title.setText(String.valueOf(entries.get(position)));
            // Kind 1 rows hide the comment text and the report link. Kind 0 never resets the
            // text's visibility, which is fine only because an adapter never mixes kinds.
            text.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
