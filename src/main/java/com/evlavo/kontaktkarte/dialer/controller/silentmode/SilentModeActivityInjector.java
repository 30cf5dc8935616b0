package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import androidx.activity.ComponentActivity;

import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ServiceLocator;

/**
 * Fills the activity's dependencies from the application component once the activity context
 * exists.
 */
public final class SilentModeActivityInjector implements ContextAvailableListener {
  public final SilentModeDisableActivity activity;

  public SilentModeActivityInjector(final SilentModeDisableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final ComponentActivity componentActivity) {
    final SilentModeDisableActivity target = this.activity;
    // The injected flag keeps a repeated context callback from replacing dependencies that are
    // already set.
    if (!target.injected) {
      target.injected = true;
      final ServiceLocator locator = ((GeneratedComponent) target.generatedComponent()).applicationComponent;
      target.preferences = locator.preferencesProvider.get();
      target.analytics = locator.createAnalytics();
      target.eventBus = locator.eventBusProvider.get();
    }
  }
}
