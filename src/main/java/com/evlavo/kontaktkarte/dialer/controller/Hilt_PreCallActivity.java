/*
 * Supplies PreCallActivity with its controller through Hilt's activity component. The component
 * manager is built lazily on first use. The listener registered in the constructor fetches the
 * component from it and reads the controller from the singleton component's provider, only once.
 * onCreate attaches the saved-state holder when the application hosts a Hilt component, and
 * onDestroy clears that holder.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentImpl;

/**
 * Base activity that builds the activity component manager and injects PreCallActivity's
 * controller (the one shared PreCallOverlayController) once the context is available.
 */
abstract class Hilt_PreCallActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked lock in componentManager() hands other threads a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PreCallActivity() {
        addOnContextAvailableListener(context -> {
            // The flag keeps the controller from being replaced if the listener fires more than
            // once; the cast below holds only when this instance is a PreCallActivity.
            if (!injected) {
                injected = true;
                ((PreCallActivity) this).controller = ((ActivityComponentImpl) generatedComponent())
                        .singletonComponent.preCallOverlayControllerProvider.get();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from building two managers.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt-hosting application has a holder to fetch; otherwise the field stays null
        // and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A holder that reports itself invalid gets this activity's default view-model
            // creation extras.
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
