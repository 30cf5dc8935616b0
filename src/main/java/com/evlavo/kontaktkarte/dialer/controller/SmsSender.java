/*
 * Opens the SMS app with an smsto: URI for the number and the text in "sms_body". It returns APP
 * when an activity took the intent and NO_APP when none could.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.SmsIntents;

/**
 * Hands the message to the phone's SMS app with an smsto: intent.
 */
public final class SmsSender {

    private SmsSender() {
    }

    public static SmsIntents.Result send(Context context, String message, String phoneNumber) {
        // A null number becomes the empty address "smsto:", so the intent is still built.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", message);
        try {
            context.startActivity(intent);
            return SmsIntents.Result.APP;
        } catch (ActivityNotFoundException e) {
            return SmsIntents.Result.NO_APP;
        }
    }
}
