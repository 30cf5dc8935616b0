/*
 * Inflates the action-row layout into itself and keeps its icon and label views in a binding,
 * through which the two setters write the row's image resource and text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * One row of ExternalContactView: an icon and a single-line label (phone, address, website,
 * categories).
 */
public final class ActionRowView extends LinearLayout {
    public final ActionRowBinding binding;

    public ActionRowView(Context context) {
        super(context);
        // Passing this as the parent with attach true makes the layout's views children of the
        // row, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.external_contact_action_row, this, true);
        binding = new ActionRowBinding(findViewById(R.id.action_icon), findViewById(R.id.action_label));
    }

    public void setIcon(int icon) {
        binding.icon.setImageResource(icon);
    }

    public void setText(String text) {
        binding.label.setText(text);
    }
}
