/*
 * Injects dependencies into an activity and sets up its view model support. The constructor
 * registers a context-available listener that calls inject() once; inject() gets the component
 * from a lazily built ActivityComponentManager. onCreate then hands the saved state holder its
 * view model creation extras, and onDestroy clears it. The default view model factory is passed
 * through ViewModelFactories so view models come from the same component.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;
import hiltinternal.Casts;
import hiltinternal.ComponentManager;
import hiltinternal.ComponentManagerHolder;
import hiltlifecycle.ViewModelFactories;
import hiltmanagers.ActivityComponentManager;
import hiltmanagers.SavedStateHolder;

abstract class Hilt_OverlayActivity extends InAppBillingActivity
    implements ComponentManagerHolder {
  private SavedStateHolder savedStateHolder;

  // This is initialized lazily and must be volatile for double-check idiom
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards inject() so that a second context-available callback, or a subclass calling inject()
   * again, does not inject twice.
   */
  private boolean injected = false;

  Hilt_OverlayActivity() {
    // Registered in the constructor so the listener is in place before the platform's onCreate
    // dispatches context availability, which happens before any subclass onCreate body runs.
    registerContextListener();
  }

  /**
   * Called at most once, from inside the lock in componentManager(); overriding it swaps the
   * manager for the whole activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Hands the view model creation extras to the saved state holder when it still lacks them
  private void initSavedStateHolder() {
    // The holder is only set up when the application implements ComponentManager; otherwise
    // savedStateHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof ComponentManager) {
      savedStateHolder = componentManager().getSavedStateHolder();
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects the dependencies of this activity once
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OverlayActivityInjector) generatedComponent())
          .injectOverlayActivity((OverlayActivity) Casts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return ViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }

}
