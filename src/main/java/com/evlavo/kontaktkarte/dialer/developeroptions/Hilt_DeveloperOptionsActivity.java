package com.evlavo.kontaktkarte.dialer.developeroptions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GeneratedComponentManager;
import unnamed.RoleChecker;
import unnamed.ViewModelProviderFactory;

abstract class Hilt_DeveloperOptionsActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * The constructor is package-private, so only classes in this package, such as
   * DeveloperOptionsActivity, can extend this base.
   */
  Hilt_DeveloperOptionsActivity() {}

  @Override
  public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    // The factory AppCompatActivity would return is passed, along with this activity, to
    // RoleChecker.activityViewModelFactory, and its result is used in its place.
    return RoleChecker.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    throw null;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    throw null;
  }

  @Override
  public final Object generatedComponent() {
    throw null;
  }
}
