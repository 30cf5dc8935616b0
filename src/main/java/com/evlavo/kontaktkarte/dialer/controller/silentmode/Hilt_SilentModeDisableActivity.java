package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.RoleChecker;
import unnamed.ViewModelProviderFactory;

/**
 * Base activity that builds the activity component manager and runs field injection for
 * SilentModeDisableActivity.
 */
abstract class Hilt_SilentModeDisableActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SilentModeDisableActivity() {
        // Injection runs when the context becomes available, which is before onCreate, so the
        // injected fields are set before onStart uses them.
        addOnContextAvailableListener(new SilentModeActivityInjector((SilentModeDisableActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the manager with double-checked locking; the volatile field makes a manager
     * built on one thread fully visible to others.
     */
    public final ActivityComponentManager componentManager() {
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
        return RoleChecker.createContextAwareViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component manager is notified only after the framework's onCreate has run.
        componentManager().onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onDestroy();
    }
}
