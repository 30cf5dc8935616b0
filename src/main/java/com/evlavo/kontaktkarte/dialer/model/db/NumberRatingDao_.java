/*
 * Holds one lazily created NumberRatingDao on the application context. After construction it sets
 * that DAO's mContactService to the ContactService_ singleton.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.ContactService_;

import g.a.a.c.c_2;

public final class NumberRatingDao_ extends NumberRatingDao {
    private static NumberRatingDao_ instance_;
    private Context context_;

    private NumberRatingDao_(Context context) {
        super(context);
        context_ = context;
    }

    public static NumberRatingDao_ getInstance_(Context context) {
        if (instance_ == null) {
            c_2 eBusBus = c_2.a(null);
            instance_ = new NumberRatingDao_(context.getApplicationContext());
            // init_ runs after the constructor, so mContactService is still unset while
            // NumberRatingDao's constructor runs.
            instance_.init_();
            c_2.a(eBusBus);
        }
        return instance_;
    }

    private void init_() {
        // context_ is the application context, so ContactService_ is obtained with that same
        // context.
        mContactService = ContactService_.getInstance_(context_);
    }

}
