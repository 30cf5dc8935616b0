/*
 * Base settings screen for call blocking and for the permissions its features need; subclasses
 * supply the preference XML and a binding per switch key. onCreatePreferences inflates the screen,
 * syncs the block switches from blockSettings and attaches change listeners that run a rule list,
 * while onCreate registers result launchers only for features needing a system request. Each
 * onResume runs refreshPermissionStates, which shows grant rows for missing permissions, enables
 * dependent preferences, merges permission needs into pro-feature summaries and resyncs switches.
 * Between onStart and onStop the fragment listens on the EventBus for permission and silent mode
 * events.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.controller.preference.ProFeatureAbroadNumberBlockPreference;
import com.evlavo.kontaktkarte.dialer.controller.preference.SilentModeFilterSelectionPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BlockPreferenceFragment extends PreferenceFragmentCompat {
   // Permissions a preference needs before it can be enabled, keyed by its key resource.
   public static final Map<Integer, AppPermission[]> permissionsByPreference;
   /**
    * Source of every switch state and of the pro-features check; onCreatePreferences reads it, so
    * it must be set before the screen is created.
    */
   public BlockFilterPreferences blockSettings;
   /**
    * Registered on only between onStart and onStop, and also handed to the silent mode filter
    * selection row.
    */
   public EventBus eventBus;
   /**
    * Registered in onCreate only when RoleChecker says a role request is needed, otherwise left
    * null; it is read only on the matching branch of updateCallScreeningPreference.
    */
   public ActivityResultLauncher callScreeningLauncher;
   public SilentModeController callFilterStore;
   public PermissionChecker permissionChecker;
   /**
    * Registered only while always-active mode is off, the same condition under which the battery
    * row gets a click callback.
    */
   public ActivityResultLauncher batteryOptimizationLauncher;
   /**
    * The four block switch fields are filled in onCreatePreferences and must be set before
    * updateAllSwitchStates runs.
    */
   public SwitchPreference spamBlockingPreference;
   public SwitchPreference invalidNumbersPreference;
   public SwitchPreference abroadNumbersPreference;
   public SwitchPreference silentModePreference;
   public RemoteConfigDefaults dialerPreferences;
   public AnalyticsHolder dialerServices;
   public NotificationStatus notificationStatus;

   /**
    * Every key in the list maps to the same permissions array; a repeated key would replace its
    * earlier entry.
    */
   public static void putPermissions(HashMap map, List keys, AppPermission... permissions) {
      for (Integer key : (List<Integer>) keys) {
         map.put(key, permissions);
      }
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // Inflate the preference XML and attach it as the current screen.
      this.addPreferencesFromResource(this.getPreferenceResId());

      PreferenceScreen screen = this.getPreferenceScreen();
      // Throws IllegalStateException ("Cannot change the usage of generated IDs while attached to
      // the preference hierarchy") while the screen is attached; the switch fields then stay null.
      screen.setShouldUseGeneratedIds(false);
      {
         // Each call looks up the switch by its key, syncs it from settings and attaches a
         // listener; the second argument is the type id later passed to updateSwitchState.
         this.spamBlockingPreference = this.bindSwitchPreference(R.string.pref_block_spammers, 1, true, new PermissionCallback(this, 11));
         this.invalidNumbersPreference = this.bindSwitchPreference(R.string.pref_block_invalid_numbers, 2, true, new PermissionCallback(this, 12));
         // Detect-as-spam is editable exactly when blocking of invalid numbers is off; with
         // blocking on, the row is greyed out.
         boolean detectAsSpamEnabled = !this.blockSettings.getBooleanForKeyRes(R.string.pref_block_invalid_numbers, R.bool.pref_default_block_invalid_numbers);

         Preference detectAsSpamPreference = this.findPreference(this.getString(R.string.pref_detect_invalid_numbers_as_spam));
         if (detectAsSpamPreference != null) {
            detectAsSpamPreference.setEnabled(detectAsSpamEnabled);
         }

         // The XML must declare the abroad switch as a ProFeatureAbroadNumberBlockPreference, or
         // this cast fails; it then receives BlockPreferenceAction kind 0 as its filter.
         this.abroadNumbersPreference = this.bindSwitchPreference(R.string.pref_block_abroad_numbers, 5, true, new PermissionCallback(this, 1));
         ((ProFeatureAbroadNumberBlockPreference)this.abroadNumbersPreference).abroadNumberFilter = new BlockPreferenceAction(this, 0);
         this.silentModePreference = this.bindSwitchPreference(R.string.pref_silent_mode, 6, true, new PermissionCallback(this, 2));
         // This row must exist on every subclass screen, since its fields are set without a null
         // check. It gets the same settings, bus and filter store as the fragment and is enabled
         // only while silent mode is on.
         SilentModeFilterSelectionPreference filterSelection = (SilentModeFilterSelectionPreference)this.findPreference(this.getString(R.string.pref_silent_mode_filter_selection));
         BlockFilterPreferences settings = this.blockSettings;
         EventBus bus = this.eventBus;
         SilentModeController filterStore = this.callFilterStore;
         filterSelection.settings = settings;
         filterSelection.ringerModeController = bus;
         filterSelection.filterHelper = filterStore;
         filterSelection.setEnabled(settings.getBooleanForKey(R.bool.pref_default_silent_mode, "silentModeEnabled"));
         // Suppressed numbers is bound without a settings sync or click callback; its checked
         // state is set at the end of refreshPermissionStates instead.
         this.bindSwitchPreference(R.string.pref_block_suppressed_numbers, 3, false, (PreferenceClickHandler)null);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Result launchers must be registered during creation, before the fragment starts, so both
      // are decided here even though they are used later.
      if (RoleChecker.isRoleRequestNeeded(this.getContext())) {
         this.callScreeningLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionCallback(this, 0));
      }

      if (!RoleChecker.isAlwaysActiveEnabled(this.getContext())) {
         this.batteryOptimizationLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionCallback(this, 5));
      }

   }

   @Subscribe
   public void onEvent(PermissionsUpdatedEvent event) {
      // Only the four block switches are resynced; suppressed numbers and the permission rows are
      // left as they are.
      this.updateAllSwitchStates();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Every return to the screen reruns the full permission refresh, with the battery step
      // deferred.
      this.refreshPermissionStates(true);
   }

   @Subscribe
   public void onSilentModeStateChanged(SilentModeStateChangedEvent event) {
      // Reads the setting directly, so the switch is checked even without pro features, unlike in
      // updateSwitchState.
      this.silentModePreference.setChecked(this.blockSettings.getBooleanForKey(R.bool.pref_default_silent_mode, "silentModeEnabled"));
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Paired with the unregister in onStop, so events reach the fragment only while it is
      // started.
      this.eventBus.register(this);
   }

   @Override
   public final void onStop() {
      this.eventBus.unregister(this);
      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.getListView().addItemDecoration(new DividerDecoration(this.getContext()));
   }

   /**
    * Resource inflated by onCreatePreferences; it must contain every key the base class casts or
    * dereferences.
    */
   public abstract int getPreferenceResId();

   public abstract BlockController getBlockController();

   /**
    * Returned binding is handed to the SettingsBlockRule built for that switch key.
    */
   public abstract PreferenceBinding getPreferenceBinding(String key);

   /**
    * With bindSettings true, the listener's rule list is [SettingsBlockRule, ActivityBlockRule];
    * otherwise it is only ActivityBlockRule. The dispatcher of kind 24 carries that list together
    * with the caller's callback. The host must be an InAppBillingActivity, and the key must exist
    * on screen.
    */
   public final SwitchPreference bindSwitchPreference(int preferenceId, int preferenceType, boolean bindSettings, PreferenceClickHandler callback) {
      String key = this.getString(preferenceId);
      SwitchPreference pref = (SwitchPreference) findPreference(key);
      if (bindSettings) {
         updateSwitchState(pref, preferenceType);
      }

      InAppBillingActivity activity = (InAppBillingActivity) getActivity();
      BlockFilterPreferences blockSettings = this.blockSettings;
      PreferenceBinding binding = this.getPreferenceBinding(key);
      ArrayList executors = new ArrayList();
      if (bindSettings) {
         executors.add(new SettingsBlockRule(blockSettings, activity, binding));
      }

      executors.add(new ActivityBlockRule(activity));
      pref.setOnPreferenceChangeListener(new CallbackDispatcher(24, executors, callback));
      return pref;
   }

   /**
    * A key absent from the screen is ignored and gets no action. The row is marked visible only
    * while the permission is missing; setVisible resyncs the list only when that flag changes.
    */
   public final void bindPermissionPreference(boolean granted, int preferenceId, Preference.OnPreferenceClickListener action) {
      Preference preference = this.findPreference(this.getString(preferenceId));
      if (preference != null) {
         preference.setOnPreferenceClickListener(action);
         boolean visible = !granted;
         preference.setVisible(visible);
      }

   }

   /**
    * Steps run in a fixed order: grant rows, enabling of dependent preferences, summary merges,
    * then call screening, battery optimization and switch states. Passing true defers the battery
    * step by posting BlockPreferenceAction kind 1 to the main looper 1000 ms later; passing false
    * updates the battery row at once.
    */
   public final void refreshPermissionStates(boolean delayBatteryCheck) {
      this.bindPermissionPreference(
              PermissionChecker.isGranted(this.getContext(), AppPermission.CALLER_ID),
              R.string.pref_read_call_log_permission,
              new PermissionCallback(this, 7)
      );
      this.bindPermissionPreference(
              PermissionChecker.isGranted(this.getContext(), AppPermission.SYSTEM_ALERT_WINDOW),
              R.string.pref_draw_over_permission,
              new PermissionCallback(this, 8)
      );
      this.bindPermissionPreference(
              PermissionChecker.isGranted(this.getContext(), AppPermission.READ_CONTACTS),
              R.string.pref_read_contacts_permission,
              new PermissionCallback(this, 9)
      );

      Preference notificationsPreference = this.findPreference(this.getString(R.string.pref_post_notifications_permission));
      if (notificationsPreference != null) {
         Context context = notificationsPreference.getContext();
         PermissionCallback notificationsCallback;
         // From API 33 without the permission, the row asks for the permission itself (callback
         // kind 3); otherwise it asks the user to turn notifications on (kind 4).
         if (Build.VERSION.SDK_INT >= 33 && !PermissionChecker.isGranted(this.getContext(), AppPermission.NOTIFICATIONS)) {
            notificationsPreference.setTitle(R.string.pref_title_grant_permission);
            notificationsPreference.setSummary(context.getString(R.string.pref_summary_requires_post_notifications_permission));
            notificationsCallback = new PermissionCallback(this, 3);
         } else {
            notificationsPreference.setTitle(R.string.pref_title_requires_notification_activated);
            notificationsPreference.setSummary(context.getString(R.string.pref_summary_requires_notification_activated));
            notificationsCallback = new PermissionCallback(this, 4);
         }

         // Visibility follows notificationStatus in both branches, not the runtime permission.
         this.bindPermissionPreference(
                 this.notificationStatus.areNotificationsEnabled(),
                 R.string.pref_post_notifications_permission,
                 notificationsCallback
         );
      }

      this.bindPermissionPreference(
              PermissionChecker.isGranted(this.getContext(), AppPermission.BLUETOOTH),
              R.string.pref_bluetooth_connect_permission,
              new PermissionCallback(this, 10)
      );

      // Each grant state is read once here and reused for every map entry below.
      boolean drawOverGranted = PermissionChecker.isGranted(this.getContext(), AppPermission.SYSTEM_ALERT_WINDOW);
      boolean callerIdGranted = PermissionChecker.isGranted(this.getContext(), AppPermission.CALLER_ID);
      boolean contactsGranted = PermissionChecker.isGranted(this.getContext(), AppPermission.READ_CONTACTS);
      boolean notificationsEnabled = this.notificationStatus.areNotificationsEnabled();
      boolean bluetoothGranted = PermissionChecker.isGranted(this.getContext(), AppPermission.BLUETOOTH);

      for (Map.Entry<Integer, AppPermission[]> entry : permissionsByPreference.entrySet()) {
         List<AppPermission> permissions = Arrays.asList(entry.getValue());
         boolean enabled = true;
         // A preference stays enabled only if all its listed permissions are available. For
         // example, caller identification needs contacts, caller ID and draw-over, so lacking just
         // draw-over disables it. Keys absent from the screen are skipped.
         if (permissions.contains(AppPermission.SYSTEM_ALERT_WINDOW) && !drawOverGranted
                 || permissions.contains(AppPermission.CALLER_ID) && !callerIdGranted
                 || permissions.contains(AppPermission.READ_CONTACTS) && !contactsGranted
                 || permissions.contains(AppPermission.NOTIFICATIONS) && !notificationsEnabled
                 || permissions.contains(AppPermission.BLUETOOTH) && !bluetoothGranted) {
            enabled = false;
         }

         Preference preference = this.findPreference(this.getString(entry.getKey()));
         if (preference != null) {
            preference.setEnabled(enabled);
         }
      }

      // Pro feature preferences name the missing permission in their summary.
      for (Map.Entry<Integer, AppPermission[]> entry : permissionsByPreference.entrySet()) {
         List<AppPermission> permissions = Arrays.asList(entry.getValue());
         // Only entries needing contacts, or on API 33+ needing notifications, get a summary
         // rewrite; for example, block_spammers, which lists only caller ID, is skipped.
         if (!permissions.contains(AppPermission.READ_CONTACTS)
                 && (Build.VERSION.SDK_INT < 33 || !permissions.contains(AppPermission.NOTIFICATIONS))) {
            continue;
         }

         Preference preference = this.findPreference(this.getString(entry.getKey()));
         if (preference instanceof ProFeatureGated) {
            ((ProFeatureGated)preference).refreshSummary();
            boolean missingPermission;
            // Contacts take priority: the known-contacts entry lists caller ID, contacts and
            // notifications, yet only the contacts requirement is reported.
            if (permissions.contains(AppPermission.READ_CONTACTS)) {
               missingPermission = !PermissionChecker.isGranted(this.getContext(), AppPermission.READ_CONTACTS);
            } else if (!permissions.contains(AppPermission.NOTIFICATIONS)) {
               missingPermission = false;
            } else {
               missingPermission = !PermissionChecker.isGranted(this.getContext(), AppPermission.NOTIFICATIONS);
            }

            if (missingPermission) {
               String summary = preference.getSummary().toString();
               String proFeature = this.getString(R.string.pro_feature);
               String requirement;
               if (permissions.contains(AppPermission.READ_CONTACTS)) {
                  requirement = this.getString(R.string.requires_read_contacts_permission);
               } else {
                  if (Build.VERSION.SDK_INT < 33 || !permissions.contains(AppPermission.NOTIFICATIONS)) {
                     DebugLog.report("Permissions didn't contain READ_CONTACTS or NOTIFICATIONS");
                     return;
                  }
                  requirement = this.getString(R.string.requires_post_notification_permission);
               }

               // The requirement is spliced into the label: its "(" becomes ", " and replaces the
               // label's ")". For a label "(Pro)" and requirement "(needs contacts)", this gives
               // "(Pro, needs contacts)".
               String combined = proFeature.replace(")", requirement.replace("(", ", "));
               // If the label is in the summary, it is swapped for the combined text. Otherwise
               // the requirement is appended on a new line unless it or the combined text is
               // already there, so repeated refreshes don't add it twice.
               if (summary.contains(proFeature)) {
                  summary = summary.replace(proFeature, combined);
               } else if (!summary.contains(combined) && !summary.contains(requirement)) {
                  summary = StringUtils3.join(summary, "\n", requirement);
               }

               preference.setSummary(summary);
            }
            continue;
         }

         if (preference != null) {
            // Every on-screen entry of these kinds must implement ProFeatureGated; a plain
            // preference throws here.
            throw new IllegalArgumentException("Preference " + this.getString(entry.getKey()) + " did not implement " + ProFeatureGated.class.getSimpleName());
         }
      }

      this.updateCallScreeningPreference();
      if (delayBatteryCheck) {
         (new Handler(Looper.getMainLooper())).postDelayed(new BlockPreferenceAction(this, 1), 1000L);
      } else {
         this.updateBatteryOptimizationPreference();
      }

      this.updateAllSwitchStates();
      // Set from settings with no pro-features check, and the row must exist on screen.
      boolean blockSuppressed = this.blockSettings.getBooleanForKey(R.bool.pref_default_block_suppressed_numbers, "blockSuppressedNumbers");
      ((SwitchPreference)this.findPreference(this.getString(R.string.pref_block_suppressed_numbers))).setChecked(blockSuppressed);
   }

   /**
    * Covers the four field-held switches with the same type ids used when they were bound.
    */
   public void updateAllSwitchStates() {
      this.updateSwitchState(this.spamBlockingPreference, 1);
      this.updateSwitchState(this.silentModePreference, 6);
      this.updateSwitchState(this.invalidNumbersPreference, 2);
      this.updateSwitchState(this.abroadNumbersPreference, 5);
   }

   /**
    * Persistence follows pro status. Without pro features the switch is unchecked and not
    * persistent. With them, the cases read spam, invalid, suppressed, detect-as-spam, abroad and
    * silent mode settings, so StringUtils3.ordinal must map each caller's id to the matching case.
    * An id with no case is reported and leaves the checked state unchanged.
    */
   public final void updateSwitchState(SwitchPreference pref, int switchId) {
      pref.setPersistent(this.blockSettings.hasProFeatures());
      boolean hasProFeatures = this.blockSettings.hasProFeatures();
      boolean checked = false;
      if (hasProFeatures) {
         BlockFilterPreferences settings = this.blockSettings;

         boolean enabled;
         switch (StringUtils3.ordinal(switchId)) {
            case 0:
               enabled = settings.getBooleanForKey(R.bool.pref_default_block_spammers, "blockSpammers");
               break;
            case 1:
               enabled = settings.getBooleanForKeyRes(R.string.pref_block_invalid_numbers, R.bool.pref_default_block_invalid_numbers);
               break;
            case 2:
               enabled = settings.getBooleanForKey(R.bool.pref_default_block_suppressed_numbers, "blockSuppressedNumbers");
               break;
            case 3:
               enabled = settings.getBooleanForKeyRes(R.string.pref_detect_invalid_numbers_as_spam, R.bool.pref_default_detect_invalid_number_as_spam);
               break;
            case 4:
               enabled = settings.isBlockAbroadNumbersEnabled();
               break;
            case 5:
               enabled = settings.getBooleanForKey(R.bool.pref_default_silent_mode, "silentModeEnabled");
               break;
            default:
               DebugLog.report("Unknown BlockFeaturePreferenceType");
               return;
         }

         checked = enabled;
      }

      pref.setChecked(checked);
   }

   /**
    * Shows the call screening preference only if the device supports it, otherwise removes it.
    */
   public final void updateCallScreeningPreference() {
      Preference preference = findPreference(this.getString(R.string.pref_set_call_screening));
      // If the row is absent but a role request is now needed, the activity is recreated so the
      // screen is rebuilt with the row.
      if (preference == null) {
         if (RoleChecker.isRoleRequestNeeded(this.getActivity())) {
            getActivity().recreate();
         }
         return;
      }
      if (!RoleChecker.isRoleRequestNeeded(this.getActivity())) {
         PreferenceCategory category = (PreferenceCategory) findPreference(this.getString(R.string.pref_category_block_phone_numbers_key));
         category.removePreference(preference);
         return;
      }
      FragmentActivity act = getActivity();
      ActivityResultLauncher launcher = this.callScreeningLauncher;
      // The click runs through a CallbackDispatcher of kind 26, holding the launcher registered in
      // onCreate and the activity.
      preference.setOnPreferenceClickListener(new CallbackDispatcher(26, launcher, act));

      preference.setVisible(true);

   }

   /**
    * Follows the same pattern as call screening. The row is removed from its category once
    * always-active is on, and otherwise shown with callback kind 6. A missing row while
    * always-active is still off makes the activity recreate.
    */
   public final void updateBatteryOptimizationPreference() {
      Preference preference = this.findPreference(this.getString(R.string.pref_ignore_battery_optimization));
      if (preference != null) {
         if (RoleChecker.isAlwaysActiveEnabled(this.getContext())) {
            PreferenceCategory category = (PreferenceCategory)this.findPreference(this.getString(R.string.pref_category_block_phone_numbers_key));
            category.removePreference(preference);
         } else {
            preference.setOnPreferenceClickListener(new PermissionCallback(this, 6));
            preference.setVisible(true);
         }
      } else if (!RoleChecker.isAlwaysActiveEnabled(this.getContext())) {
         this.getActivity().recreate();
      }

   }

   static {
      // Built once at class load; the vehicle-mode entry exists only when the device runs API 31
      // or higher. The map is wrapped unmodifiable, so refreshPermissionStates always walks the
      // same set of keys.
      HashMap map = new HashMap();
      putPermissions(map, Collections.singletonList(R.string.pref_precall_overlay_position), AppPermission.SYSTEM_ALERT_WINDOW);
      List contactPreferences = Arrays.asList(new Integer[]{R.string.pref_contacts_sort_by, R.string.pref_contacts_name_format,
              R.string.pref_silent_mode});
      putPermissions(map, contactPreferences, AppPermission.READ_CONTACTS);
      List callerIdPreferences = Arrays.asList(new Integer[]{R.string.pref_block_spammers, R.string.pref_block_suppressed_numbers});
      putPermissions(map, callerIdPreferences, AppPermission.CALLER_ID);
      List postCallPreferences = Arrays.asList(new Integer[]{R.string.pref_postcall_overlay_incoming_calls,
              R.string.pref_postcall_overlay_outgoing_calls, R.string.pref_postcall_overlay_local_contact_calls});
      putPermissions(map, postCallPreferences, AppPermission.READ_CONTACTS, AppPermission.CALLER_ID);
      List identificationPreferences = Arrays.asList(new Integer[]{R.string.pref_caller_identification,
              R.string.pref_precall_overlay_outgoing_calls, R.string.pref_precall_overlay_local_contact_calls});
      putPermissions(map, identificationPreferences, AppPermission.READ_CONTACTS, AppPermission.CALLER_ID, AppPermission.SYSTEM_ALERT_WINDOW);
      if (Build.VERSION.SDK_INT >= 31) {
         putPermissions(map, Collections.singletonList(R.string.pref_automatic_vehicle_mode), AppPermission.BLUETOOTH);
      }

      List notificationPreferences = Arrays.asList(new Integer[]{R.string.pref_postcall_overlay_notification_unknown_numbers,
              R.string.pref_callblock_notification});
      putPermissions(map, notificationPreferences, AppPermission.CALLER_ID, AppPermission.NOTIFICATIONS);
      // This single-key list acts like the singletonList calls above.
      ArrayList knownContactsPreferences = new ArrayList(1);
      Object knownContactsKey = R.string.pref_postcall_overlay_notification_known_contacts;
      Objects.requireNonNull(knownContactsKey);
      knownContactsPreferences.add(knownContactsKey);
      List knownContacts = Collections.unmodifiableList(knownContactsPreferences);
      putPermissions(map, knownContacts, AppPermission.CALLER_ID, AppPermission.READ_CONTACTS, AppPermission.NOTIFICATIONS);
      putPermissions(map, Collections.singletonList(R.string.pref_spam_list_updated_notification), AppPermission.NOTIFICATIONS);
      permissionsByPreference = Collections.unmodifiableMap(map);
   }
}
