package unnamed;

import androidx.preference.Preference;

/**
 * Settings screen rows: the privacy row opens the consent preference centre; an accepted change
 * of the detect-as-spam switch needs nothing more.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, PreferenceClickHandler {
    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.openPrivacySettings();
        return true;
    }

    @Override
    public void onChangeAccepted(Preference preference, Object newValue) {
    }
}
