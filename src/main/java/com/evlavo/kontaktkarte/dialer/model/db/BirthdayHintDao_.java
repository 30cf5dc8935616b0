/*
 * Provides one lazily created BirthdayHintDao built on the application context. getInstance_
 * constructs it on the first call and returns the same object afterwards.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import g.a.a.c.c_2;

public final class BirthdayHintDao_ extends BirthdayHintDao {
    private static BirthdayHintDao_ instance_;
    private Context context_;

    private BirthdayHintDao_(Context context) {
        super(context);
        context_ = context;
    }

    public static BirthdayHintDao_ getInstance_(Context context) {
        if (instance_ == null) {
            c_2 eBusBus = c_2.a(null);
            // The application context keeps the long-lived singleton from holding a shorter-lived
            // context.
            instance_ = new BirthdayHintDao_(context.getApplicationContext());
            instance_.init_();
            c_2.a(eBusBus);
        }
        return instance_;
    }

    /**
     * Nothing is injected after construction.
     */
    private void init_() {
    }

}
