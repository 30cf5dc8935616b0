/*
 * Fills the dependency fields of an OverlayActivity the first time a context becomes available to
 * it; the Hilt_OverlayActivity constructor registers this listener. Shared instances are taken
 * from the providers of the singleton component, reached through the activity's
 * generatedComponent(). A CallRecordMapper, a CallLogRecorder and a PostCallHandler are built
 * directly. The injected flag lives on the activity, so any later context callback leaves the
 * fields as they are.
 */
package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.CallLogRecorder;
import unnamed.CallRecordMapper;
import unnamed.OverlayActivityEntryPoint;
import unnamed.PermissionChecker;
import unnamed.SingletonComponentImpl;

/**
 * Injects the members of an {@link OverlayActivity} once its context is available.
 */
public final class OverlayActivityInjector implements OnContextAvailableListener {
  public final OverlayActivity activity;

  public OverlayActivityInjector(OverlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    OverlayActivity overlayActivity = this.activity;
    // The flag is set before any field is assigned, and every later call skips the whole block.
    if (!overlayActivity.injected) {
      overlayActivity.injected = true;
      // generatedComponent() must return an ActivityComponentImpl, otherwise the cast throws a
      // ClassCastException.
      SingletonComponentImpl component =
          ((ActivityComponentImpl) (OverlayActivityEntryPoint) overlayActivity.generatedComponent()).singletonComponent;
      overlayActivity.consentConfig = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
      overlayActivity.eventBus = component.eventBusProvider.get();
      // Both fields hold the one instance fetched from eventBusProvider just above.
      overlayActivity.eventRegistry = overlayActivity.eventBus;
      overlayActivity.contactService = (ContactService) component.contactServiceProvider.get();
      overlayActivity.permissionHelper = (PermissionChecker) component.permissionCheckerProvider.get();
      overlayActivity.tracker = (AnalyticsHolder) component.analyticsHolderProvider.get();
      overlayActivity.numberDataProvider = (NumberDataProvider) component.numberDataProviderProvider.get();
      overlayActivity.callRecordMapper = new CallRecordMapper();
      // Unlike the fields above, this recorder is created here and gets the tracker from
      // analyticsTrackerProvider.
      overlayActivity.callLogRecorder = new CallLogRecorder(component.analyticsTrackerProvider.get());
      // Needs eventBus, so it must come after that field is assigned.
      overlayActivity.postCallHandler = new PostCallHandler(overlayActivity.eventBus);
    }
  }
}
