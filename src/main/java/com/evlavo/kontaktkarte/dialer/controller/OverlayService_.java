/*
 * Subclass of OverlayService that sets the service's collaborators before the superclass's
 * onCreate runs, and offers a static factory returning an OverlayServiceHelper for a given
 * context.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.VersionService_;

@SuppressLint("Registered")
public final class OverlayService_
    extends OverlayService
{


    public static OverlayServiceHelper create(Context context) {
        return new OverlayServiceHelper(context);
    }

    private void initDependencies() {
        notificationController = new NotificationController(this);
        phoneStateHelper = PhoneStateHelper.of(this);
        contactService = ContactService_.getInstance_(this);
        settingsManager = SettingsManager.of(this);
        preferenceStore = PreferenceStore.of(this);
        versionService = VersionService_.getInstance_(this);
    }

    @Override
    public void onCreate() {
        // Dependencies come first so super.onCreate can already use every field set here.
        initDependencies();
        super.onCreate();
    }

}
