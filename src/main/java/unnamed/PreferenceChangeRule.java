package unnamed;

import androidx.preference.Preference;

/**
 * One check a settings switch change must pass (CallbackDispatcher kind 24); false refuses the
 * change.
 */
public interface PreferenceChangeRule {
    boolean allowChange(Preference preference, Object newValue);
}
