/*
 * Copies the three dependencies it is given onto a SendSmsActivity's package-private fields, which
 * it can reach because it sits in the same package; it holds no state of its own.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.view.inputmethod.InputMethodManager;

import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import unnamed.AnalyticsTracker;

/**
 * Sets SendSmsActivity's injected fields, which are package-private, for the activity component.
 */
public final class SendSmsActivity_MembersInjector {

    private SendSmsActivity_MembersInjector() {
    }

    /**
     * Plain assignments: null arguments are stored as they are, and a second call overwrites the
     * earlier values.
     */
    public static void injectMembers(SendSmsActivity instance, NumberDataProvider numberDataProvider,
                                     InputMethodManager inputMethodManager, AnalyticsTracker analytics) {
        instance.numberDataProvider = numberDataProvider;
        instance.inputMethodManager = inputMethodManager;
        instance.analytics = analytics;
    }
}
