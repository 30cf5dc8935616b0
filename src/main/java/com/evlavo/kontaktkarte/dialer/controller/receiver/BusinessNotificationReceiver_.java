/*
 * Extends BusinessNotificationReceiver so that the notifier, legal-note settings and data store
 * fields are filled in on every broadcast. Only then is the intent passed to the parent's
 * onReceive.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;

import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteSettings;

import core.DataStore;
import core.Notifier;

import receiver.BusinessNotificationReceiver;

public final class BusinessNotificationReceiver_ extends BusinessNotificationReceiver {

    private void initComponents(Context context) {
        notifier = new Notifier(context);
        settings = LegalNoteSettings.getInstance(context);
        dataStore = DataStore.getInstance(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must run before super.onReceive so the parent finds these fields set. It repeats on
        // every broadcast, so a new Notifier is built each time.
        initComponents(context);
        super.onReceive(context, intent);
    }
}
