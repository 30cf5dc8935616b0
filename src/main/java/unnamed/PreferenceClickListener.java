package unnamed;

import android.view.View;

import androidx.preference.Preference;

/**
 * Clicks on a view inside a settings row: kind 12 is the grant button of a MissingPermissionPreference,
 * kind 20 the description area of the abroad-numbers switch. Both act as a click on the row itself,
 * so the row's own click listener (permission request) or switch toggle runs.
 */
public final class PreferenceClickListener implements View.OnClickListener {
    public final Preference preference;
    public final int kind;

    public PreferenceClickListener(Preference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 12:
            case 20:
                this.preference.performClick();
                break;
        }
    }
}
