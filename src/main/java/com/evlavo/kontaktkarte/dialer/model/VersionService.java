/*
 * Wraps BaseVersionService and passes the Android Context straight to its constructor.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

public class VersionService extends BaseVersionService {

    public VersionService(Context context) {
        super(context);
    }
}
