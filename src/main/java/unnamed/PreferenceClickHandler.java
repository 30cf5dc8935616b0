package unnamed;

import androidx.preference.Preference;

/**
 * Told about a settings switch change that every rule accepted.
 */
public interface PreferenceClickHandler {
    void onChangeAccepted(Preference preference, Object newValue);
}
