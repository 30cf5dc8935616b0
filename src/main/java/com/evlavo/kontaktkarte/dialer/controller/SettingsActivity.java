/*
 * Shows the settings fragment in the window's content area and gives the activity its preferences
 * and event bus from Hilt's activity component. The constructor's listener fills consentConfig,
 * eventBus and eventRegistry once, during super.onCreate. onStart then registers on eventRegistry,
 * and InAppBillingActivity's onStop unregisters. The fragment is added only on a fresh start;
 * after recreation the fragment manager restores it.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentImpl;
import unnamed.SettingsFragment;
import unnamed.SingletonComponentImpl;

/**
 * The settings screen: hosts SettingsFragment, which injects itself through this activity's
 * component. The intent's extras (e.g. "scroll_position_by_preference") become the fragment's
 * arguments.
 */
public class SettingsActivity extends InAppBillingActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SettingsActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                SingletonComponentImpl component = ((ActivityComponentImpl) generatedComponent()).singletonComponent;
                consentConfig = component.blockFilterPreferencesProvider.get();
                eventBus = component.eventBusProvider.get();
                // onStart dereferences eventRegistry without a null check, so it must be set here,
                // and to the same bus the activity posts on.
                eventRegistry = eventBus;
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the fragment manager restores the earlier fragment, and replacing it
        // would discard that fragment's state.
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            // An intent without extras yields null, so the fragment then gets no arguments.
            Bundle arguments = getIntent().getExtras();
            // The SETTINGS action names the row to scroll to as the chosen component.
            if (arguments != null && arguments.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                // For example, an intent whose EXTRA_CHOSEN_COMPONENT is "x" leaves with both that
                // key and "scroll_position_by_preference" set to "x"; a non-String value reads as
                // null.
                arguments.putString("scroll_position_by_preference", arguments.getString(Intent.EXTRA_CHOSEN_COMPONENT));
            }
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when an already registered subscriber registers again, so this check
        // guards a repeated onStart.
        if (!eventRegistry.isRegistered(this)) {
            eventRegistry.register(this);
        }
    }
}
