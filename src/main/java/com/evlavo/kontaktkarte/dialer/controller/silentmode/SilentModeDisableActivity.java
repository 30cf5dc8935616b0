package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import unnamed.AnalyticsTracker;
import unnamed.BlockFilterPreferences;
import unnamed.DefaultSessionHolder;
import unnamed.EventBus;

/**
 * Activity to disable Silent Mode.
 * Will set the corresponding disable preference and finish.
 */
public class SilentModeDisableActivity extends Hilt_SilentModeDisableActivity {

  public static final int RESULT_CODE = 0;

  public BlockFilterPreferences preferences;
  public AnalyticsTracker analytics;
  public EventBus eventBus;

  /**
   * All the work happens on every start, and the activity finishes right away, so it shows no
   * screen of its own.
   */
  @Override
  public final void onStart() {
    super.onStart();

    preferences.putBooleanPref("silentModeEnabled", false);
    // Clears the notification posted under id 6, then tells listeners through the event bus.
    analytics.notifier.cancel(6);

    eventBus.post(new DefaultSessionHolder());

    finish();
  }
}
