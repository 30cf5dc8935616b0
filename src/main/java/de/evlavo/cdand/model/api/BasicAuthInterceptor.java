/*
 * Builds a Basic authorization header value from a username and password and hands it to
 * AuthorizationHeaderInterceptor.
 */
package de.evlavo.cdand.model.api;

import android.util.Base64;

import de.evlavo.cdand.model.AuthorizationHeaderInterceptor;

public class BasicAuthInterceptor extends AuthorizationHeaderInterceptor {

    public BasicAuthInterceptor(String username, String password) {
        // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot contain.
        super("Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP));
    }

}
