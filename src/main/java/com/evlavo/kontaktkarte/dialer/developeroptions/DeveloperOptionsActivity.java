/*
 * The developer options screen, built on the Hilt base activity, which hands callers an activity
 * launcher through ActivityLauncherOwner.
 */
package com.evlavo.kontaktkarte.dialer.developeroptions;

import android.os.Bundle;

import unnamed.ActivityLauncher;
import unnamed.ActivityLauncherOwner;

public class DeveloperOptionsActivity extends Hilt_DeveloperOptionsActivity implements ActivityLauncherOwner {

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    throw null;
  }

  @Override
  public final ActivityLauncher getActivityLauncher() {
    throw null;
  }
}
