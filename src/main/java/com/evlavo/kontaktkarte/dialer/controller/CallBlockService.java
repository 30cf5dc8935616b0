/*
 * Screens calls through the CallScreeningService callbacks: onScreenCall answers outgoing calls at
 * once and otherwise loads number data for the caller. The last element of that stream goes to
 * screenCall, which blocks, allows or hands the call to CallbackDispatcher; a failed or empty
 * lookup allows the call. Its collaborators come once, in onCreate, from the singleton component
 * reached through a lazily built ServiceComponentManager, and onDestroy drops pending lookups.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import unnamed.BlockFilterPreferences;
import unnamed.BlockReason;
import unnamed.BlockedCallNotification;
import unnamed.CallbackDispatcher;
import unnamed.NotificationHelper;
import unnamed.NumberDataHelper;
import unnamed.NumberTypeResult;
import unnamed.ServiceComponentImpl;
import unnamed.SingletonComponentImpl;

/**
 * Screens incoming calls (the call-screening role): numbers the block rules name are rejected at
 * once; other numbers, when spam blocking is on, are blocked if they are spam or the spam
 * directory answers within 500 ms that they are. Every block posts a notification.
 */
public class CallBlockService extends CallScreeningService implements GeneratedComponentManager<Object> {

    /**
     * Every blocked call is posted under this one id.
     */
    public static final int BLOCKED_CALL_NOTIFICATION_ID = 2;

    /**
     * Raised on each onCreate and not lowered in onDestroy.
     */
    public static int instanceCount;

    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContactService dataProvider;

    public NumberDataProvider numberDataProvider;

    public BlockFilterPreferences preferences;

    public NumberDataHelper numberDataHelper;

    public NotificationHelper notificationHelper;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field builds only one manager even when two threads
        // call at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a second onCreate from fetching the dependencies again.
        if (!injected) {
            injected = true;
            SingletonComponentImpl component = ((ServiceComponentImpl) generatedComponent()).singletonComponent;
            dataProvider = component.contactServiceProvider.get();
            numberDataProvider = component.numberDataProviderProvider.get();
            preferences = component.blockFilterPreferencesProvider.get();
            numberDataHelper = new NumberDataHelper(preferences);
            notificationHelper = new NotificationHelper(this);
        }
        super.onCreate();
        instanceCount++;
    }

    @Override
    public void onDestroy() {
        // Disposes any lookup still running, so its callbacks do not answer after the service is
        // gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onScreenCall(Call.Details details) {
        if (details.getCallDirection() != Call.Details.DIRECTION_INCOMING) {
            allowCall(details);
            return;
        }
        Uri handle = details.getHandle();
        // A tel:+4930123 handle gives "+4930123"; a call without a handle is looked up as the
        // empty string.
        String number = handle == null ? "" : handle.getSchemeSpecificPart();
        // Only the last emission is screened; an error or completion without any element allows
        // the call.
        disposables.add(numberDataProvider.loadMinData(number).lastElement().subscribe(
                data -> screenCall((NumberData) data, details), error -> allowCall(details),
                () -> allowCall(details)));
    }

    /**
     * The white list wins over every rule; the spam check (with the backend lookup) runs only when
     * spam blocking is switched on.
     */
    public void screenCall(NumberData data, Call.Details details) {
        NumberTypeResult type = numberDataHelper.getNumberType(data);
        if (type.isBlocked()) {
            blockCall(data, details);
        } else if (!type.isChecked() && preferences.getBooleanPrefFromResource(R.string.pref_block_spammers,
                R.bool.pref_default_block_spammers)) {
            new CallbackDispatcher(1, this, details).accept(data);
        } else {
            allowCall(details);
        }
    }

    public void blockCall(NumberData data, Call.Details details) {
        // Disallowing and rejecting refuses the call; skipping the notification keeps the
        // missed-call notification for it from appearing.
        respondToCall(details, new CallResponse.Builder()
                .setDisallowCall(true)
                .setRejectCall(true)
                .setSkipNotification(true)
                .build());
        BlockReason reason = numberDataHelper.getNumberType(data).blockReason;
        // The type can carry no reason, for example when CallbackDispatcher blocks a spam call, so
        // the spam-list reason is used.
        if (reason == null) {
            reason = BlockReason.BLOCKED_SPAMLIST;
        }
        notificationHelper.show(BLOCKED_CALL_NOTIFICATION_ID,
                new BlockedCallNotification(this, data.getPhoneNumber(), reason, preferences));
    }

    public void allowCall(Call.Details details) {
        // An empty response lets the call through unchanged.
        respondToCall(details, new CallResponse.Builder().build());
    }
}
