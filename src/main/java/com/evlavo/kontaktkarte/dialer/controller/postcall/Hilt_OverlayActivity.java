package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of OverlayActivity; creates its component lazily and has its members injected once.
 */
abstract class Hilt_OverlayActivity extends InAppBillingActivity implements GeneratedComponentManager {
  // Lazily created holder of the activity's component.
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  // Keeps track of whether this activity has been injected, so that members are injected only once.
  public boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_OverlayActivity() {
    // Injection runs when the context becomes available, which ComponentActivity signals during
    // onCreate.
    addOnContextAvailableListener(new OverlayActivityInjector((OverlayActivity) this));
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking; volatile makes other threads see a fully built manager.
   */
  public final ActivityComponentManager getComponentManager() {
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

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Extras are supplied only while the saved-state holder reports itself invalid.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
