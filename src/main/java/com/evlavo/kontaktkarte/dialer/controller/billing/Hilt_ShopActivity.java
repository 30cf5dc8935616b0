package com.evlavo.kontaktkarte.dialer.controller.billing;

import android.os.Bundle;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import unnamed.ActivityComponentHolder;
import unnamed.GeneratedComponentManager;
import unnamed.RoleChecker;
import unnamed.ViewModelFactory;

abstract class Hilt_ShopActivity extends InAppBillingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_ShopActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Injection runs from this context-available listener, so the injected fields,
        // billingAnalytics included, must already be set when ShopActivity.onCreate reads them
        // after its super.onCreate call.
        addOnContextAvailableListener(new ShopActivityInjector((ShopActivity) this));
    }

    // Created lazily with double-checked locking
    public final ActivityComponentHolder componentManager() {
        // The volatile field lets this unlocked check see a fully built holder; the second check
        // inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().getComponent();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return RoleChecker.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is told only after super.onCreate has run.
        componentManager().onActivityCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
