/*
 * Shows a preference row that summarises the offline spam number list. On bind, it caches the
 * row's views and reads the list's last update time and entry count from the shared
 * BlockFilterPreferences. It then writes either a dated description or an empty-list message into
 * the summary view. The settings field must be set before binding, because updateSummary reads it
 * at once. resetUpdateState returns the row to idle after an update run: it cancels any button
 * animation, reinstalls the click handler and restores the reload label, using the views cached by
 * the last bind.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import java.text.DateFormat;
import java.time.Clock;

import unnamed.BlockFilterPreferences;
import unnamed.ClickListener;
import unnamed.ClockProvider;
import androidx.preference.PreferenceViewHolder;

public class SpamListUpdaterPreference extends Preference {

    public BlockFilterPreferences settings;

    public ApiClient apiClient;

    /**
     * Views cached from the most recent bind; they are null until onBindViewHolder has run, so
     * resetUpdateState and updateSummary must not be called before that.
     */
    public View rootView;
    public TextView summaryView;
    public ImageView updateButton;
    public TextView statusView;

    public SpamListUpdaterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public SpamListUpdaterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpamListUpdaterPreference(Context context) {
        super(context, null);
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // The layout is set on attach, before any view holder is bound, so the holder passed to
        // onBindViewHolder has the summary, update button and status views looked up there.
        setLayoutResource(R.layout.spamlist_updater_pref_layout);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        this.rootView = viewHolder.itemView;
        this.summaryView = (TextView) viewHolder.findViewById(R.id.summary);
        this.updateButton = (ImageView) viewHolder.findViewById(R.id.update_spam_button);
        this.statusView = (TextView) viewHolder.findViewById(R.id.update_status);

        updateSummary();

        // The click handler goes on the whole row, not only on the update button.
        rootView.setOnClickListener(new ClickListener(this, 28));

    }

    public final void resetUpdateState() {
        // getAnimation returns null when no animation is set, so it is checked before cancelling.
        if (updateButton.getAnimation() != null) {
            updateButton.getAnimation().cancel();
        }
        rootView.setOnClickListener(new ClickListener(this, 28));
        statusView.setText(
                getContext().getString(R.string.reload));
    }

    public final void updateSummary() {
        BlockFilterPreferences lastUpdatePrefs = settings;
        String lastUpdateKey = lastUpdatePrefs.resources.getString(R.string.pref_last_spam_number_update);
        // The timestamp and the list size both fall back to the same integer resource default when
        // their key was never written.
        long lastUpdate = lastUpdatePrefs.preferences.getLong(lastUpdateKey,
                lastUpdatePrefs.resources.getInteger(R.integer.pref_default_value));
        Clock clock = ClockProvider.clock;
        // The stored long is read as epoch milliseconds and formatted as a medium date with a
        // short time in the device locale.
        String dateStr = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(lastUpdate);

        Resources resources = settings.resources;
        String sizeKey = resources.getString(R.string.pref_offline_spam_number_list_size);
        int defaultSize = resources.getInteger(R.integer.pref_default_value);
        int spamListSize = settings.preferences.getInt(sizeKey, defaultSize);
        String text = getContext().getResources().getString(R.string.spam_list_empty);
        // A size of zero or less keeps the empty-list text; for example, a stored size of 1200
        // produces the body text with the formatted date and 1200 filled in.
        if (spamListSize > 0) {
            String description = getContext().getResources().getString(R.string.pref_spamlist_updater_body, dateStr, spamListSize);
            text = description;
        }
        summaryView.setText(text);
    }
}
