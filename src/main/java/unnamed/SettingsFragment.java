/*
 * A settings screen fragment that carries its own Hilt injection. It creates a context wrapper and
 * component lazily and fills its fields once when attached. onCreatePreferences sets up the build
 * version summary, the privacy settings entry, the spam detection switch with its pro gate rule,
 * and the spam list updater. Between onResume and onPause it listens for changes to shared
 * preferences. It reacts to the bug tracking, theme and automatic vehicle mode keys. It also shows
 * the consent SDK's privacy screen, or an error dialog when that cannot load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.controller.preference.SpamListUpdaterPreference;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import de.evlavo.cdand.util.ConnectivityUtil;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BlockPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, ErrorDialogListener, GeneratedComponentManager<Object> {
    public static final int DEFAULT_ARG = 0;
    public ApiClient apiClient;
    public AppLogger crashReporting;
    public ConsentManager consentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds whether the Hilt getContext fix is disabled. When true, getContext returns the wrapper
     * even when the base context is null.
     */
    public boolean contextReady;
    /**
     * Both onAttach overloads call injectDependencies, so this flag keeps injection to a single
     * run.
     */
    public boolean injected;
    public final Object lock;
    /**
     * Read from the "scroll_position_by_preference" argument. A non-empty value makes
     * onViewCreated post a scroll task.
     */
    public String scrollPosition;
    public SwitchPreference spamDetectionPreference;
    public ContextWrapper wrappedContext;
    public ThemeManager themeHelper;

    public SettingsFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is made once, on the first call after attach. Later calls keep the first
     * wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.wrappedContext == null) {
            this.wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // Every field comes from the singleton component reached through this fragment's
            // component. Several of them are fields of the base class.
            SingletonComponentImpl component = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            this.blockSettings = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
            this.eventBus = (EventBus) component.eventBusProvider.get();
            this.permissionChecker = (PermissionChecker) component.permissionCheckerProvider.get();
            this.dialerServices = (AnalyticsHolder) component.adConfigProvider.get();
            this.callFilterStore = component.callFilterStore();
            this.notificationStatus = (NotificationStatus) component.notificationStatusProvider.get();
            this.dialerPreferences = (RemoteConfigDefaults) component.remoteConfigDefaultsProvider.get();
            this.themeHelper = (ThemeManager) component.themeManagerProvider.get();
            RemoteConfigDefaults defaults = (RemoteConfigDefaults) component.remoteConfigDefaultsProvider.get();
            this.consentManager = (ConsentManager) component.consentManagerProvider.get();
            this.apiClient = (ApiClient) component.apiClientProvider.get();
        }
    }

    public final void openPrivacySettings() {
        OTPublishersHeadlessSDK sdk = this.consentManager.sdk;
        // When the consent SDK or its preference center data is missing and the device is online,
        // the SDK is started with a callback. When offline with a context, a no-internet dialog is
        // shown.
        if (sdk == null || sdk.getPreferenceCenterData() == null) {
            if (ConnectivityUtil.isConnected(this.getContext())) {
                this.consentManager.initSdk(this.requireContext(), new PrivacySettingsLoadCallback(this));
            }
            else if (this.getContext() != null) {
                if (!ConnectivityUtil.isConnected(this.getContext())) {
                    ErrorDialogFragment.show(this, R.string.no_internet_connection, R.string.load_error_privacy_settings_hint, false);
                }
                else {
                    // Reached only if connectivity changes between the two isConnected checks.
                    ErrorDialogFragment.show(this, R.string.unexpected_error, R.string.load_error_unexpected_hint, false);
                }
            }
        }
        else {
            ConsentManager consentManager = this.consentManager;
            AppCompatActivity appCompatActivity = (AppCompatActivity) this.getActivity();
            // The show task (code 18) runs on the UI thread inside a second runnable (code 19). It
            // runs only while the activity exists and is not finishing.
            final DispatchRunnable2 showTask = new DispatchRunnable2(18, consentManager, appCompatActivity);
            if (appCompatActivity != null && !appCompatActivity.isFinishing()) {
                appCompatActivity.runOnUiThread(new DispatchRunnable2(19, appCompatActivity, showTask));
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking makes exactly one FragmentComponentManager even when several
        // threads call this at once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no base context, unless the fix is disabled.
        // Otherwise it returns the Hilt wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContextWrapper();
        return this.wrappedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrappedContext = this.wrappedContext;
        // Re-attaching to a different activity fails this check, so the fragment must not be kept
        // across activities.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before injection, and both steps are repeated in the Context
        // overload.
        this.ensureContextWrapper();
        this.injectDependencies();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectDependencies();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.scrollPosition = this.getArguments().getString("scroll_position_by_preference");
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String s) {
        super.onCreatePreferences(savedInstanceState, s);
        final Preference buildVersion = this.findPreference(this.getString(R.string.pref_key_build_version));
        try {
            // The summary becomes the existing summary, a space and the app's versionName. If
            // anything fails, the version row is removed from the general category.
            buildVersion.setSummary(buildVersion.getSummary() + " " + ValueUnwrapper.getPackageInfo(this.getContext()).versionName);
        }
        catch (final Exception ex) { // getPackageInfo rethrows NameNotFoundException unchecked
            AppLogger.logException(ex);
            final Preference buildVersionPreference = this.findPreference(this.getString(R.string.pref_key_build_version));
            final PreferenceCategory preferenceCategory = (PreferenceCategory)this.findPreference(this.getString(R.string.pref_general));
            if (buildVersionPreference != null && preferenceCategory != null) {
                preferenceCategory.removePreference(buildVersionPreference);
            }
        }
        this.findPreference(this.getString(R.string.pref_privacy_settings)).setOnPreferenceClickListener(new SettingsPreferenceListener(this));
        final SettingsPreferenceListener listener = new SettingsPreferenceListener(this);
        final String string = this.getString(R.string.pref_detect_invalid_numbers_as_spam);
        final SwitchPreference spamDetectionPreference = (SwitchPreference)this.findPreference(string);
        // The spam detection switch is refreshed with code 4, the same call updateAllSwitchStates
        // makes.
        this.updateSwitchState(spamDetectionPreference, 4);
        final InAppBillingActivity inAppBillingActivity = (InAppBillingActivity)this.getActivity();
        final BlockFilterPreferences blockSettings = this.blockSettings;
        // The only rule here is the pro gate.
        final List lazyRule = Collections.singletonList(new SettingsBlockRule(blockSettings, inAppBillingActivity, this.getPreferenceBinding(string)));
        // Changes to the switch go through a dispatcher that holds the single rule list and a
        // fresh SettingsPreferenceListener.
        spamDetectionPreference.setOnPreferenceChangeListener(new CallbackDispatcher(24, (Object)lazyRule, (Object)listener));
        this.spamDetectionPreference = spamDetectionPreference;
        final SpamListUpdaterPreference spamListUpdaterPreference = (SpamListUpdaterPreference)this.findPreference(this.getString(R.string.pref_spamlist_updater));
        final ApiClient apiClient = this.apiClient;
        final BlockFilterPreferences blockSettings2 = this.blockSettings;
        // The updater preference gets its dependencies by direct field assignment, so it relies on
        // injection having already run in onAttach.
        spamListUpdaterPreference.apiClient = apiClient;
        spamListUpdaterPreference.settings = blockSettings2;
        this.updateBatteryOptimizationPreference();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt context wrapper, so views it inflates see this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onPause() {
        // The listener is removed here and added again in onResume, so changes made while paused
        // are not seen.
        this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
        super.onPause();
    }

    @Override
    public final void onPrivacyRequest() {
        this.openPrivacySettings();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (key.equals(this.getString(R.string.pref_bug_tracking))) {
            // Disabling turns off crash collection and clears AppLogger.enabled under the class
            // lock; enabling goes through AppLogger.
            final boolean booleanPrefFromResource = this.blockSettings.getBooleanPrefFromResource(R.string.pref_bug_tracking, R.bool.pref_default_bug_tracking);
            final AppLogger crashReporting = this.crashReporting;
            if (booleanPrefFromResource) {
                // The new value is read back through blockSettings with its resource default,
                // rather than from the sharedPreferences argument.
                AppLogger.enable();
            }
            else {
                CrashReporter.getInstance().setCollectionEnabled(false);
                synchronized (AppLogger.class) {
                    AppLogger.enabled = false;
                }
            }
        }
        else if (key.equals(this.getString(R.string.pref_theme_selection))) {
            // The theme is applied to the wrapped context returned by getContext.
            this.themeHelper.applyTheme((ContextWrapper)this.getContext());
        }
        else if (key.equals(this.getString(R.string.pref_automatic_vehicle_mode))) {
            final boolean booleanPrefFromResource2 = this.blockSettings.getBooleanPrefFromResource(R.string.pref_automatic_vehicle_mode, R.bool.pref_default_automatic_vehicle_mode);
            // Each time the mode is turned on, vehicleModeActivationCount goes up by one, for
            // example from 2 to 3. The analytics event is logged both when enabling and when
            // disabling.
            if (booleanPrefFromResource2) {
                final BlockFilterPreferences blockSettings = this.blockSettings;
                blockSettings.putIntPref(blockSettings.getIntPref("vehicleModeActivationCount") + 1, "vehicleModeActivationCount");
            }
            this.dialerServices.tracker.logEvent(EventName.HANDS_FREE_MODE, AnalyticsEvent.SETTING_CAR_SUPPORT, booleanPrefFromResource2 ? CallResultType.ENABLED : CallResultType.DISABLED);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (StringUtil.isNotEmpty(this.scrollPosition)) {
            // Posted to the view, so the scroll task runs after this callback returns.
            view.post((Runnable)new DispatchRunnable4(this, 17));
        }
    }

    @Override
    public final int getPreferenceResId() {
        return R.xml.preferences;
    }

    @Override
    public final BlockController getBlockController() {
        return BlockController.SETTINGS;
    }

    @Override
    public final PreferenceBinding getPreferenceBinding(final String key) {
        // Each call builds a new binding for the given key from a fresh BindingSpec.
        final BindingSpec spec = new BindingSpec(5);
        spec.key = key;
        return new PreferenceBinding(spec);
    }

    @Override
    public final void updateAllSwitchStates() {
        super.updateAllSwitchStates();
        // The base class refresh does not include the spam detection switch, so it is updated here
        // afterwards.
        this.updateSwitchState(this.spamDetectionPreference, 4);
    }
}
