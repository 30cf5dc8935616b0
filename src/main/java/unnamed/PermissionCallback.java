/*
 * One class serves three callback roles, and the kind fixed at construction picks the behaviour.
 * Activity results re-read the fragment's row states. Row clicks launch permission requests or
 * system settings screens. Accepted switch changes update the filter store or a dependent row.
 * Kinds a role does not handle fall through: a click returns false and a change does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

/**
 * Actions of the block settings rows. Activity results: 0 call-screening role, 5 battery
 * optimization (both re-read the rows). Row clicks: 3 ask for the notification permission,
 * 4 open the app's notification settings, 6 ask to ignore battery optimization, 7 caller-id
 * permissions, 8 draw over other apps, 9 contacts, 10 bluetooth. Accepted switch changes:
 * 1 abroad numbers, 2 silent mode, 11 spam, 12 invalid numbers.
 */
public final class PermissionCallback implements ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener, PreferenceClickHandler {
    public final BlockPreferenceFragment fragment;
    public final int kind;

    public PermissionCallback(BlockPreferenceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Every kind other than 5 re-reads all permission rows, so a result for kind 0, or for any
        // other kind, ends up here.
        if (this.kind == 5) {
            this.fragment.updateBatteryOptimizationPreference();
        } else {
            this.fragment.refreshPermissionStates(false);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BlockPreferenceFragment fragment = this.fragment;
        // Built on every click, though only the overlay case (8) uses it; requireContext throws if
        // the fragment is not attached.
        String packageUri = "package:" + fragment.requireContext().getPackageName();
        switch (this.kind) {
            case 3:
                // The request code reuses the kind (3, 7, 9 or 10), and the fragment's permission
                // result callback receives that same value.
                fragment.requestPermissions(AppPermission.NOTIFICATIONS.permissions, 3);
                return true;
            case 4:
                fragment.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName()));
                return true;
            case 6:
                // With no launcher the click is still consumed (true), but nothing opens.
                if (fragment.batteryOptimizationLauncher != null) {
                    RoleChecker.requestBatteryExemption(fragment.requireContext(), fragment.batteryOptimizationLauncher);
                }
                return true;
            case 7:
                fragment.requestPermissions(AppPermission.CALLER_ID.permissions, 7);
                return true;
            case 8:
                fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageUri)));
                return true;
            case 9:
                fragment.requestPermissions(AppPermission.READ_CONTACTS.permissions, 9);
                return true;
            case 10:
                fragment.requestPermissions(AppPermission.BLUETOOTH.permissions, 10);
                return true;
            default:
                // False leaves the click to the preference's default handling.
                return false;
        }
    }

    @Override
    public void onChangeAccepted(Preference preference, Object newValue) {
        BlockPreferenceFragment fragment = this.fragment;
        // Only Boolean.TRUE counts as enabled; null or a non-Boolean value reads as false.
        boolean enabled = Boolean.TRUE.equals(newValue);
        switch (this.kind) {
            case 2:
                fragment.callFilterStore.setSilentModeEnabled(enabled);
                return;
            case 12:
                // The detect-as-spam row only applies while invalid numbers are not blocked outright.
                Preference detectAsSpam = fragment.findPreference(fragment.getString(com.evlavo.kontaktkarte.dialer.R.string.pref_detect_invalid_numbers_as_spam));
                if (detectAsSpam != null) {
                    // Example: turning invalid-number blocking on (enabled true) disables the
                    // detect-as-spam row, and turning it off enables the row again.
                    detectAsSpam.setEnabled(!enabled);
                }
                return;
            default:
                return;
        }
    }
}
