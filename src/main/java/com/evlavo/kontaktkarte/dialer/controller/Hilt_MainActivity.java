/*
 * Hilt glue for MainActivity: the constructor registers a context listener that calls inject,
 * which fills MainActivity's fields from providers of the singleton component behind the activity
 * component. componentManager builds the ActivityComponentManager lazily under a lock, and
 * generatedComponent and the SavedStateHandleHolder setup in onCreate both go through it.
 * onDestroy clears the holder that onCreate fetched.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import de.evlavo.cdand.model.api.PendingRequestManager;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.BlockFilterPreferences;
import unnamed.ChangeLogPresenter;
import unnamed.ExplanationScreenManager;
import unnamed.NotificationHelper;
import unnamed.PermissionChecker;
import unnamed.SessionHelper;
import unnamed.SingletonComponentImpl;

/**
 * Hilt base of MainActivity: builds the activity component and injects the base fields and
 * MainActivity's @Inject fields once, when the context becomes available (before onCreate).
 */
public abstract class Hilt_MainActivity extends InAppBillingActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in componentManager publishes one fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first inject call, so later context callbacks inject nothing.
     */
    public boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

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

    public final void inject() {
        // The flag is raised before the fields are filled, so inject runs its body once per
        // instance.
        if (!injected) {
            injected = true;
            SingletonComponentImpl component = ((ActivityComponentImpl) generatedComponent()).singletonComponent;
            // This cast requires every concrete subclass to be MainActivity; any other subclass
            // throws ClassCastException here.
            MainActivity activity = (MainActivity) this;
            activity.consentConfig = component.blockFilterPreferencesProvider.get();
            activity.eventBus = component.eventBusProvider.get();
            // Both fields hold the same EventBus instance.
            activity.eventRegistry = activity.eventBus;
            activity.tracker = component.adConfigProvider.get();
            activity.notificationHelper = component.notificationHelperProvider.get();
            activity.sessionHelper = component.sessionHelperProvider.get();
            activity.permissionChecker = component.permissionCheckerProvider.get();
            activity.pendingRequests = component.pendingRequestManagerProvider.get();
            activity.restTemplate = component.cdwsRestTemplateProvider.get();
            activity.explanationScreenManager = component.explanationScreenManagerProvider.get();
            activity.screenManager = component.changeLogPresenterProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the one ComponentActivity would return.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are only set on a holder that is not yet valid, so a valid holder keeps the
            // state it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application check in onCreate failed, since the holder is fetched only
        // there.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
