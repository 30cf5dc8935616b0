/*
 * Fills the silent-mode activity's fields once its context is available. Preferences and the event
 * bus come from the singleton component, and a new NotificationHelper is built around the
 * component's context.
 */
package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.NotificationHelper;
import unnamed.SingletonComponentImpl;

public final class SilentModeActivityInjector implements OnContextAvailableListener {
  public final SilentModeDisableActivity activity;

  public SilentModeActivityInjector(final SilentModeDisableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    final SilentModeDisableActivity target = this.activity;
    // A second callback on the same activity finds the flag set and does nothing.
    if (!target.injected) {
      target.injected = true;
      // generatedComponent creates the component manager on its first call.
      final SingletonComponentImpl locator = ((ActivityComponentImpl) target.generatedComponent()).singletonComponent;
      target.preferences = locator.blockFilterPreferencesProvider.get();
      target.analytics = new NotificationHelper(locator.contextProvider.get());
      target.eventBus = locator.eventBusProvider.get();
    }
  }
}
