/*
 * Gives SearchActivity its dependency graph: generatedComponent goes through the activity
 * component manager, and inject copies singletons from the parent singleton component into the
 * SearchActivity fields. The default view-model factory is wrapped by Hilt's activity factory.
 * onCreate and onDestroy tie the saved-state holder to the activity's lifecycle.
 */
package com.evlavo.kontaktkarte.dialer.controller.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.ActivityComponentImpl;
import unnamed.SingletonComponentImpl;

/**
 * Base of SearchActivity. The component manager is created lazily, once, under componentLock, and
 * the subclass fields are injected once, when the context becomes available.
 */
abstract class Hilt_SearchActivity extends InAppBillingActivity implements GeneratedComponentManagerHolder {
  /**
   * It is volatile for the double-checked creation in componentManager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Guards inject, so repeated context callbacks do not reassign the fields.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_SearchActivity() {
    // Registered in the constructor so injection runs when the context becomes available, which
    // ComponentActivity does before onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new ActivityComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast requires this instance to be a SearchActivity.
      SearchActivity activity = (SearchActivity) this;
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) generatedComponent()).singletonComponent;
      activity.consentConfig = singletonComponent.blockFilterPreferencesProvider.get();
      activity.eventBus = singletonComponent.eventBusProvider.get();
      // eventRegistry and eventBus receive the same instance.
      activity.eventRegistry = activity.eventBus;
      activity.numberDataProvider = singletonComponent.numberDataProviderProvider.get();
      activity.contactService = singletonComponent.contactServiceProvider.get();
      activity.analyticsHolder = singletonComponent.analyticsHolderProvider.get();
      activity.permissionChecker = singletonComponent.permissionCheckerProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The holder is set up only when the application supplies the generated component; otherwise
    // it stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only while the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
