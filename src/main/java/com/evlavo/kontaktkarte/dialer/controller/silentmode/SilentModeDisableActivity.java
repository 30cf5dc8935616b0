/*
 * Runs the whole disable action in onStart and then closes itself, so the activity never stays on
 * screen.
 */
package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import org.greenrobot.eventbus.EventBus;

import unnamed.BannerRefreshEvent;
import unnamed.BlockFilterPreferences;
import unnamed.NotificationHelper;

/**
 * Activity to disable Silent Mode.
 * Will set the corresponding disable preference and finish.
 */
public class SilentModeDisableActivity extends Hilt_SilentModeDisableActivity {

  public static final int RESULT_CODE = 0;

  public BlockFilterPreferences preferences;
  public NotificationHelper analytics;
  public EventBus eventBus;

  @Override
  public final void onStart() {
    // The fields used below were injected during onCreate, which always precedes onStart.
    super.onStart();

    preferences.putBooleanPref("silentModeEnabled", false);
    analytics.controller.cancel(6);

    // The event is posted after the preference write and the notification cancel.
    eventBus.post(new BannerRefreshEvent());

    finish();
  }
}
