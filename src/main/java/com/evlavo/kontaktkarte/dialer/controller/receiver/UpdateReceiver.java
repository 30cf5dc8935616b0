/*
 * On each broadcast it receives, injects its change-log presenter and user session once from the
 * application's singleton component, then makes sure a user id exists. It deletes the notification
 * channels named by the first two entries of NotificationStatus.CHANNEL_IDS. It records "0.0.0" as
 * the last shown change-log version when none is stored, announces a ChangeLogEvent on the
 * presenter's event bus and subscribes the app to the general messaging topic.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlavo.kontaktkarte.dialer.controller.firebase.CdFirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.BlockFilterPreferences;
import unnamed.ChangeLogEvent;
import unnamed.ChangeLogPresenter;
import unnamed.NotificationStatus;
import unnamed.SingletonComponentImpl;
import unnamed.UserSession;

public class UpdateReceiver extends BroadcastReceiver {

    public ChangeLogPresenter changeLogPresenter;

    public UserSession userSession;

    /**
     * It is volatile so that the unlocked check in injectIfNeeded sees an injection done by
     * another thread.
     */
    public volatile boolean injected = false;

    public final Object lock = new Object();

    public final void injectIfNeeded(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    // The application context must implement GeneratedComponentManager, and its
                    // component must be a SingletonComponentImpl, or these casts fail.
                    SingletonComponentImpl component = (SingletonComponentImpl) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
                    changeLogPresenter = (ChangeLogPresenter) component.changeLogPresenterProvider.get();
                    userSession = (UserSession) component.userSessionProvider.get();
                    injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        injectIfNeeded(context, intent);
        userSession.ensureUserId();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Only the first two channel ids are visited, and each is deleted only if it currently
        // exists.
        for (int i = 0; i < 2; i++) {
            String channel = NotificationStatus.CHANNEL_IDS[i];
            if (notificationManager.getNotificationChannel(channel) != null) {
                notificationManager.deleteNotificationChannel(channel);
            }
        }
        ChangeLogPresenter presenter = changeLogPresenter;
        BlockFilterPreferences changeLogSettings = presenter.preferences;
        // contains is checked instead of reading the value, so a stored version is never
        // overwritten; "0.0.0" only fills a missing key.
        if (!changeLogSettings.preferences.contains("lastShownChangeLog")) {
            changeLogSettings.putString("lastShownChangeLog", "0.0.0");
        }
        // The event is posted after the default is written, so subscribers find a stored version.
        presenter.eventBus.post(new ChangeLogEvent());
        CdFirebaseMessagingService.subscribeToGeneralTopic(context);
    }
}
