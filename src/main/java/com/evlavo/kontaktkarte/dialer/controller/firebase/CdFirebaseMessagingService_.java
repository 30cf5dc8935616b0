/*
 * Concrete MessagingServiceBase that, in onCreate, assigns the base class's context provider,
 * theme helper, context settings, legal note helper and preference helper, all built from this
 * service, before the base onCreate runs, so those fields are already set when it starts.
 */
package com.evlavo.kontaktkarte.dialer.controller.firebase;

import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;

import e6.ContextProvider;
import e6.ContextSettings;

import h7.ThemeHelper;

import n6.MessagingServiceBase;

import x6.PreferenceHelper;

public final class CdFirebaseMessagingService_ extends MessagingServiceBase {
    @Override
    public void onCreate() {
        injectDependencies();
        super.onCreate();
    }

    private void injectDependencies() {
        this.contextProvider = new ContextProvider(this);
        this.themeHelper = ThemeHelper.create(this);
        this.contextSettings = ContextSettings.create(this);
        this.legalNoteHelper = LegalNoteHelper.create(this);
        this.preferenceHelper = PreferenceHelper.create(this);
    }
}
