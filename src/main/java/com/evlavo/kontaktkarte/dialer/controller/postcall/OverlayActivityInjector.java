package com.evlavo.kontaktkarte.dialer.controller.postcall;

import androidx.activity.ComponentActivity;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.CallFilter;
import unnamed.NumberDisplayHelper;
import unnamed.OverlayActivityEntryPoint;
import unnamed.PermissionChecker;
import unnamed.PhoneBlocker;
import unnamed.RemoteConfigDefaults;
import unnamed.RingerModeController;
import unnamed.SettingsRepository;
import unnamed.SingletonComponentImpl;
import unnamed.sr2;

/**
 * Injects the members of an {@link OverlayActivity} once its context is available.
 */
public final class OverlayActivityInjector implements sr2 {
  public final OverlayActivity activity;

  public OverlayActivityInjector(OverlayActivity activity) {
    this.activity = activity;
  }

  /**
   * injected is set before any provider is read, so a second call, or a retry after a provider
   * throws, does nothing.
   */
  @Override
  public final void a(ComponentActivity componentActivity) {
    OverlayActivity overlayActivity = this.activity;
    if (!overlayActivity.injected) {
      overlayActivity.injected = true;
      // f() must return an ActivityComponentImpl, otherwise the cast throws a ClassCastException.
      SingletonComponentImpl component =
          ((ActivityComponentImpl) (OverlayActivityEntryPoint) overlayActivity.f()).singletonComponent;
      overlayActivity.preferences = (BlockFilterPreferences) component.preferencesProvider.get();
      overlayActivity.ringerModeController = (RingerModeController) component.ringerModeControllerProvider.get();
      overlayActivity.callFilter = (CallFilter) component.callFilterProvider.get();
      overlayActivity.numberDisplayHelper = (NumberDisplayHelper) component.numberDisplayHelperProvider.get();
      // billingHelper and notificationHelper come from component methods rather than from
      // providers.
      overlayActivity.billingHelper = component.billingHelper();
      overlayActivity.phoneBlocker = (PhoneBlocker) component.phoneBlockerProvider.get();
      overlayActivity.contactService = (ContactService) component.contactServiceProvider.get();
      overlayActivity.permissionChecker = (PermissionChecker) component.permissionCheckerProvider.get();
      overlayActivity.analyticsHolder = (AnalyticsHolder) component.analyticsHolderProvider.get();
      overlayActivity.remoteConfigDefaults = (RemoteConfigDefaults) component.remoteConfigDefaultsProvider.get();
      overlayActivity.numberDataProvider = (NumberDataProvider) component.numberDataProviderProvider.get();
      overlayActivity.notificationHelper = component.notificationHelper();
      overlayActivity.settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
    }
  }
}
