package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.os.Bundle;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import unnamed.RoleChecker;
import unnamed.d5;
import unnamed.sj1;
import unnamed.te4;

/**
 * Base of OverlayActivity; creates its component lazily and has its members injected once.
 */
abstract class Hilt_OverlayActivity extends InAppBillingActivity implements sj1 {
  // Lazily created holder of the activity's component.
  public volatile d5 componentManager;

  public final Object componentLock = new Object();

  // Keeps track of whether this activity has been injected, so that members are injected only once.
  public boolean injected = false;

  public Hilt_OverlayActivity() {
    // Injection runs when the context becomes available, which ComponentActivity signals during
    // onCreate.
    addOnContextAvailableListener(new OverlayActivityInjector((OverlayActivity) this));
  }


  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * Double-checked locking; volatile makes other threads see a fully built d5.
   */
  public final d5 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new d5(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final te4 getDefaultViewModelProviderFactory() {
    return RoleChecker.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getComponentManager().c();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    getComponentManager().a();
  }
}
