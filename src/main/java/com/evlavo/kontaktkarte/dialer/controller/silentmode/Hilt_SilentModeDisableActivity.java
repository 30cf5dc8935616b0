/*
 * Sets up dependency injection for the silent-mode activity. The constructor registers a listener
 * that fills the subclass's fields once a context exists. componentManager lazily creates one
 * ActivityComponentManager per activity and hands out its component. onCreate and onDestroy set up
 * and clear the saved-state holder that backs view models created through the wrapped default
 * factory.
 */
package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_SilentModeDisableActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile together with componentManagerLock gives double-checked locking, so after the first
     * write readers skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by SilentModeActivityInjector so that injection runs at most once per instance.
     */
    public boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SilentModeDisableActivity() {
        // The listener fires during onCreate, so the injected fields are set before onStart. The
        // cast throws ClassCastException for any subclass other than SilentModeDisableActivity.
        addOnContextAvailableListener(new SilentModeActivityInjector((SilentModeDisableActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads that both passed the first
                // check create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so view models can be built from this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state holder is set up only after the framework's onCreate has run. Extras are
        // supplied only while the holder reports itself invalid.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, because
        // onCreate then skips setting it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
