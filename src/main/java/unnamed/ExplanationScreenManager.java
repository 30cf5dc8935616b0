/*
 * Picks the explanation screens an activity still needs and shows them one at a time as fragments
 * in the settings drawer layout. showNextScreen first removes the fragment tracked by
 * currentScreenTag. It then walks a fixed priority order: tour, consent, terms, permission and
 * role screens, and finally a device hint. The first match goes to showScreen, which records its
 * tag and locks the drawer; if nothing matches, the callback is told the screens are finished.
 */
package unnamed;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.HashSet;
import java.util.Locale;

public final class ExplanationScreenManager {
    public final BlockFilterPreferences preferences;
    public final PermissionChecker permissionChecker;
    public final ConsentManager tourState;
    public final NotificationStatus notificationState;
    /**
     * Names of screens the caller chose to skip. Only "s8", "gb3", "ay3" and "zr0" are ever
     * checked, so other names have no effect.
     */
    public final HashSet<String> skippedScreens = new HashSet<>();
    /**
     * Tag of the fragment last added by showScreen, or null when none is tracked. It is cleared
     * even if no fragment with that tag is found.
     */
    public String currentScreenTag = null;

    public ExplanationScreenManager(BlockFilterPreferences preferences, PermissionChecker permissionChecker, ConsentManager tourState, NotificationStatus notificationState) {
        this.preferences = preferences;
        this.permissionChecker = permissionChecker;
        this.tourState = tourState;
        this.notificationState = notificationState;
    }

    public final void removeCurrentScreen(AppCompatActivity activity) {
        if (currentScreenTag != null) {
            AppLogger.debug("Current ExplanationScreen " + currentScreenTag + " will be removed ");
            FragmentManager fm = activity.getSupportFragmentManager();
            // onStart and a result callback can both show a screen in one turn: run the pending add
            // first, so that screen is found and removed too.
            fm.executePendingTransactions();
            Fragment f = fm.findFragmentByTag(currentScreenTag);
            if (f != null) {
                // commitAllowingStateLoss lets the removal go through after the activity state is
                // saved, at the risk of the change being lost on restore.
                fm.beginTransaction().remove(f).commitAllowingStateLoss();
            }
            currentScreenTag = null;
        }
    }

    /** Shows the first explanation screen whose condition applies, or reports that none is left. */
    public final void showNextScreen(AppCompatActivity activity, ExplanationScreenCallback callback) {
        // Removing first keeps at most one explanation fragment tracked, so each call replaces the
        // previous screen instead of stacking it.
        removeCurrentScreen(activity);

        ExplanationScreen screenToShow;
        // show TourFragment if not already shown
        if (!preferences.getBooleanPref("tourFinished")) {
            screenToShow = new TourFragment();
        }
        // show consent banner if required
        else if (tourState.shouldShowConsentBanner()) {
            screenToShow = new ConsentBannerFragment();
        }
        // show the terms again while the accepted ones are no longer valid
        else if (!WorkTypeConverters.isTermsValid(preferences)) {
            screenToShow = new TermsFragment();
        } else {
            screenToShow = null;
        }

        // Permission screens are checked only once tour, consent and terms are all settled. The
        // branch order is the priority, so a missing mandatory permission hides every later
        // screen.
        if (screenToShow == null) {
            if (permissionChecker.isAnyMandatoryPermissionMissing(activity)) {
                screenToShow = new MandatoryPermissionsFragment();
            } else if (!skippedScreens.contains("s8") && !RoleChecker.isAlwaysActiveEnabled(activity)) {
                screenToShow = new AlwaysActiveFragment();
            } else if (preferences.getBooleanPrefWithDefault(R.bool.pref_show_explanation_screen_caller_id_permissions,
                    "showExplanationScreenCallerIdPermissions") &&
                    !PermissionChecker.hasPermission(activity, AppPermission.CALLER_ID)) {
                screenToShow = new CallerIdExplanationFragment();
            } else if (!skippedScreens.contains("gb3") && RoleChecker.isRoleRequestNeeded(activity)) {
                screenToShow = new CallScreeningFragment();
            } else if (!skippedScreens.contains("ay3") && !PermissionChecker.hasPermission(activity, AppPermission.SYSTEM_ALERT_WINDOW)) {
                screenToShow = new OverlayPermissionFragment();
            } else if (preferences.getBooleanPrefWithDefault(R.bool.pref_show_explanation_screen_notifications,
                "showExplanationScreenNotifications") &&
                !notificationState.areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Reached only on API level TIRAMISU or newer, when the preference allows it and
                // notifications are off.
                screenToShow = new NotificationsExplanationFragment();
            }
        }

        if (screenToShow == null) {
            // The device hint is the last resort. It needs no other screen to apply, always-active
            // off, a listed lowercase brand, and a shown count below 2 (so 0 and 1 pass).
            if (!skippedScreens.contains("zr0") && !RoleChecker.isAlwaysActiveEnabled(activity)
                    && DeviceHintFragment.BRANDS_WITH_HINT.contains(Build.BRAND.toLowerCase(Locale.ROOT))
                    && preferences.getIntPref("deviceHintShownCount") < 2) {
                screenToShow = new DeviceHintFragment();
            }
        }

        if (screenToShow != null) {
            showScreen(activity, screenToShow, callback);
            AppLogger.debug("ExplanationScreenManager: showScreen " + screenToShow.getName());
        } else {
            callback.onExplanationScreensFinished();
            AppLogger.debug("ExplanationScreenManager: no more screens to show");
        }
    }

    public final void showScreen(AppCompatActivity activity, ExplanationScreen f, ExplanationScreenCallback callback) {
        Fragment fragment = (Fragment) f;
        currentScreenTag = f.getName();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.settings_drawer_layout, fragment, currentScreenTag).commitAllowingStateLoss();
        callback.lockDrawer();
    }
}
