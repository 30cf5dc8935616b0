/*
 * Makes the shop activity reachable by dependency injection. The constructor registers a
 * ShopActivityInjector that fills the activity's fields once a context exists. A component manager
 * is built on first use and shared behind a lock; the view-model factory, the injector and the
 * saved-state holder all work through it. onCreate must run super first before it fetches the
 * holder, and onDestroy clears the holder after super has run.
 */
package com.evlavo.kontaktkarte.dialer.controller.billing;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_ShopActivity extends InAppBillingActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread taking the unlocked fast path in componentManager sees a fully
     * built manager and never a half-constructed one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Set by ShopActivityInjector on its first run so that field injection happens only once per
     * instance.
     */
    public boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ShopActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast means any subclass other than ShopActivity fails here with a ClassCastException
        // when it is constructed.
        addOnContextAvailableListener(new ShopActivityInjector((ShopActivity) this));
    }

    // Created lazily with double-checked locking
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory so view models this activity creates can receive
        // bindings from the activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved-state holder is set up only after super.onCreate has run. Extras are supplied
        // only while the holder reports itself invalid.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate skipped setup because the application is not a
        // GeneratedComponentManager, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
