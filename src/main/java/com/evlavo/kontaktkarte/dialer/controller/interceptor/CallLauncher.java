package com.evlavo.kontaktkarte.dialer.controller.interceptor;

import android.content.Context;

import unnamed.PhoneUtils;

/**
 * Places a call from the interceptor; with bypass set, the router lets that call through.
 */
public final class CallLauncher {

    private CallLauncher() {
    }

    public static void call(Context context, String phoneNumber, InterceptorRouter router, boolean bypass) {
        if (bypass) {
            router.bypassedNumber = phoneNumber;
        }
        PhoneUtils.placeCall(context, phoneNumber);
    }
}
