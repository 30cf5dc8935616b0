/*
 * Injects DeepLinkingActivity's fields from the Hilt singleton component: the same five as the
 * base activity plus the permission checker and consent gate. It overrides injectMembers with its
 * own guard flag, so both the base class's context listener and the one DeepLinkingActivity adds
 * reach this version.
 */
package com.evlavo.kontaktkarte.dialer.detailpage.deeplink;

import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.DataLoader;
import unnamed.DeepLinkActivityComponent;
import unnamed.ExplanationScreenManager;
import unnamed.PermissionChecker;
import unnamed.RemoteConfigDefaults;
import unnamed.SingletonComponentImpl;

abstract class Hilt_DeepLinkingActivity extends DetailPageActivity {
  /**
   * Separate from the base class's injected flag, which this override never sets; the second of
   * the two listener calls returns at once.
   */
  public boolean injected2;

  public Hilt_DeepLinkingActivity() {
    super();
  }

  /**
   * The base injectMembers is not called, so every field it sets must be set here as well.
   */
  @Override
  public final void injectMembers() {
    if (!injected2) {
      injected2 = true;
      DeepLinkActivityComponent deepLinkActivityComponent = (DeepLinkActivityComponent) generatedComponent();
      DeepLinkingActivity unsafeCasted = (DeepLinkingActivity) this;
      ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) deepLinkActivityComponent;
      SingletonComponentImpl singletonComponent = activityComponentImpl.singletonComponent;
      unsafeCasted.settings = (BlockFilterPreferences) singletonComponent.blockFilterPreferencesProvider.get();
      unsafeCasted.eventBus = (EventBus) singletonComponent.eventBusProvider.get();
      unsafeCasted.dataLoader = new DataLoader(singletonComponent.numberDataProviderProvider.get(),
          singletonComponent.contactServiceProvider.get(), singletonComponent.callLogDaoProvider.get());
      unsafeCasted.analyticsHolder = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
      unsafeCasted.remoteConfigDefaults = (RemoteConfigDefaults) singletonComponent.remoteConfigDefaultsProvider.get();
      unsafeCasted.permissionChecker = (PermissionChecker) singletonComponent.permissionCheckerProvider.get();
      unsafeCasted.consentGate = (ExplanationScreenManager) singletonComponent.explanationScreenManagerProvider.get();
    }
  }
}
