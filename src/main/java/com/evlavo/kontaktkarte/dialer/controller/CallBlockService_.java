/*
 * Assigns the call-blocking service's collaborators (number data, contacts, layout, telephony,
 * preferences and contact service) before the base service starts. The assignment runs in onCreate
 * ahead of super.onCreate, so the base class's onCreate already sees every field set.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import common.ContactProvider;
import common.TelephonyHelper;

import layouts.LayoutHelper;

import prefs.PreferenceHelper;

public final class CallBlockService_
    extends CallBlockServiceBase {




    @Override
    public void onCreate() {
        // Must come first, because super.onCreate in the base service runs next and uses these
        // fields.
        injectServices();
        super.onCreate();
    }

    private void injectServices() {
        numberDataProvider = NumberDataProvider_.getInstance_(this);
        contactProvider = ContactProvider.getInstance(this);
        // The layout helper is obtained with a null second argument, just as the overlay activity
        // does.
        layoutHelper = LayoutHelper.getInstance(this, null);
        telephonyHelper = TelephonyHelper.getInstance(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        contactService = ContactService_.getInstance_(this);
    }

}
