package com.evlavo.kontaktkarte.dialer.detailpage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityComponentManager;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.EventBus;
import unnamed.GeneratedComponentManager;
import unnamed.RemoteConfigDefaults;
import unnamed.RoleChecker;
import unnamed.SingletonComponent;
import unnamed.ViewModelFactory;

/**
 * Base activity that fills DetailPageActivity's injected fields once its context is available.
 */
abstract class Hilt_DetailPageActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DetailPageActivity() {
    super();
    // Registered in the constructor so the listener is in place before the context becomes
    // available; the listener calls injectMembers().
    addOnContextAvailableListener(new DetailPageContextListener((DetailPageActivity)this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The field is volatile so a manager built on one thread is seen fully
   * built by others, and at most one manager is created.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return RoleChecker.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs at most once per instance because of the injected flag. Subclasses may override it with
   * their own guard.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
      DetailPageActivity unsafeCasted = (DetailPageActivity) this;
      ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) activityComponent;
      SingletonComponent singletonComponent = activityComponentImpl.singletonComponent;
      unsafeCasted.settings = (BlockFilterPreferences) singletonComponent.blockFilterPreferencesProvider.get();
      unsafeCasted.eventBus = (EventBus) singletonComponent.eventBusProvider.get();
      unsafeCasted.dataLoader = activityComponentImpl.dataLoader();
      unsafeCasted.analyticsHolder = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
      unsafeCasted.remoteConfigDefaults = (RemoteConfigDefaults) singletonComponent.remoteConfigDefaultsProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the activity is created before the manager is told.
    componentManager().onActivityCreated();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    componentManager().onActivityDestroyed();
  }
}
