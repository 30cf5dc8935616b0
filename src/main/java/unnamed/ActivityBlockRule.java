package unnamed;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

/**
 * Last rule of a settings switch: a change is taken only while the host activity is still there.
 */
public final class ActivityBlockRule implements PreferenceChangeRule {
    public final InAppBillingActivity activity;

    public ActivityBlockRule(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean allowChange(Preference preference, Object newValue) {
        return this.activity != null && !this.activity.isFinishing();
    }
}
