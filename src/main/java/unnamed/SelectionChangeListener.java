/*
 * Maps the checked radio button to a stored selection value and writes it under the silent-mode
 * filter key. It then has the preference's filterHelper rebuild the silent-mode state, so the
 * notification text follows the new choice.
 */
package unnamed;

import android.widget.RadioGroup;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.preference.SilentModeFilterSelectionPreference;

/**
 * Saves the silent-mode filter chosen in SilentModeFilterSelectionPreference (1 = favourites,
 * 2 = contacts) and refreshes the silent-mode notification (id 6).
 */
public final class SelectionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SilentModeFilterSelectionPreference preference;

    public SelectionChangeListener(SilentModeFilterSelectionPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the contacts button stores 1, including -1 when the group is cleared.
        int selection = checkedId == R.id.selection_contacts ? 2 : 1;
        BlockFilterPreferences settings = preference.settings;
        settings.putIntPref(selection, settings.resources.getString(R.string.pref_silent_mode_filter_selection));
        preference.filterHelper.updateSilentModeState();
    }
}
