package com.evlavo.kontaktkarte.dialer.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BlockFilterPreferences;
import unnamed.DebugHelper;
import unnamed.PermissionsUpdatedEvent;

/**
 * Base of the app's activities: the preference store and the bus (injected by the Hilt bases),
 * bus registration while started, and a reaction to entitlement changes.
 */
public abstract class InAppBillingActivity extends AppCompatActivity {
    public BlockFilterPreferences consentConfig;
    public EventBus eventBus;
    /**
     * The bus the activity registers on; the same one as eventBus.
     */
    public EventBus eventRegistry;
    public final DebugHelper debugHelper = new DebugHelper();

    public final FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Rebuilds the activity; subclasses route recreate() here, so this must not call it again.
     */
    public final void performRecreate() {
        super.recreate();
    }

    /**
     * Pairs with the registration a subclass makes in onStart, so a second start does not register
     * twice.
     */
    @Override
    protected void onStop() {
        if (eventRegistry != null && eventRegistry.isRegistered(this)) {
            eventRegistry.unregister(this);
        }
        super.onStop();
    }

    /**
     * A change of the pro entitlement changes what the screens offer, so the menu is rebuilt.
     */
    @Subscribe
    public void onEvent(PermissionsUpdatedEvent event) {
        if (event.changed) {
            invalidateOptionsMenu();
        }
    }
}
