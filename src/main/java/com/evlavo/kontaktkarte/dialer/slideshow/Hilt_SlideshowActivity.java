package com.evlavo.kontaktkarte.dialer.slideshow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.RoleChecker;
import unnamed.ViewModelProviderFactory;

/**
 * An activity that needs Hilt injection.
 */
abstract class Hilt_SlideshowActivity extends AppCompatActivity
    implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SlideshowActivity() {
    // Injection waits for the context-available callback. The cast throws ClassCastException if a
    // subclass other than SlideshowActivity extends this class.
    addOnContextAvailableListener(new SlideshowActivityInjectListener((SlideshowActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the {@link ActivityComponentManager}, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager exists. The second
    // check under componentManagerLock makes sure racing threads create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    return RoleChecker.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(/* {@link android.os.Bundle} savedInstanceState */ savedInstanceState);
    // Runs after super.onCreate, so the manager is told about creation only once the platform
    // setup has finished.
    componentManager().onActivityCreated();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().onActivityDestroyed();
  }
}
