package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;

/**
 * The pro gate of a settings switch: switching on without pro features is refused and the shop
 * opens, told which switch asked. Switching off is always allowed.
 */
public final class SettingsBlockRule implements PreferenceChangeRule {
    public final BlockFilterPreferences preferences;
    public final InAppBillingActivity activity;
    public final PreferenceBinding binding;

    public SettingsBlockRule(BlockFilterPreferences preferences, InAppBillingActivity activity, PreferenceBinding binding) {
        this.preferences = preferences;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public boolean allowChange(Preference preference, Object newValue) {
        if (!Boolean.TRUE.equals(newValue) || this.preferences.hasProFeatures()) {
            return true;
        }
        Intent intent = new Intent(this.activity, ShopActivity.class);
        intent.putExtra("extraRequestor", this.binding);
        this.activity.startActivity(intent);
        return false;
    }
}
