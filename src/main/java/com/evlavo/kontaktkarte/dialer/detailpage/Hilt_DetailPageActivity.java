/*
 * Base activity for DetailPageActivity that owns its Hilt activity component and fills its
 * injected fields. The constructor registers a DetailPageContextListener, so injectMembers runs
 * once the activity has a context and reads settings, event bus, data loader parts, analytics
 * holder and remote config from the singleton component. The component manager is created lazily
 * under a lock and also gives onCreate the saved-state holder, which onDestroy clears.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.DataLoader;
import unnamed.RemoteConfigDefaults;
import unnamed.SingletonComponentImpl;

abstract class Hilt_DetailPageActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile so the unlocked null check in componentManager() sees a manager fully published by
   * another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_DetailPageActivity() {
    super();
    addOnContextAvailableListener(new DetailPageContextListener((DetailPageActivity)this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second check inside the lock stops two threads that both passed
    // the first check from creating two managers.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Not final so a subclass can replace it; the listener calls whichever version the runtime class
   * has, and the injected flag turns any further call into a no-op.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
      DetailPageActivity unsafeCasted = (DetailPageActivity) this;
      ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) activityComponent;
      SingletonComponentImpl singletonComponent = activityComponentImpl.singletonComponent;
      unsafeCasted.settings = (BlockFilterPreferences) singletonComponent.blockFilterPreferencesProvider.get();
      unsafeCasted.eventBus = (EventBus) singletonComponent.eventBusProvider.get();
      // A new DataLoader is built on each injection from the number data provider, contact service
      // and call log DAO.
      unsafeCasted.dataLoader = new DataLoader(singletonComponent.numberDataProviderProvider.get(),
          singletonComponent.contactServiceProvider.get(), singletonComponent.callLogDaoProvider.get());
      unsafeCasted.analyticsHolder = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
      unsafeCasted.remoteConfigDefaults = (RemoteConfigDefaults) singletonComponent.remoteConfigDefaultsProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the activity is created before the saved-state holder is set
    // up. Extras are supplied only while the holder reports itself invalid.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    // savedStateHandleHolder stays null when the application is not a GeneratedComponentManager,
    // hence the null check before clearing.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
