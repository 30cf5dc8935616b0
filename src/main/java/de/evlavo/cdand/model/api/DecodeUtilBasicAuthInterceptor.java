/*
 * Sets a Basic authorization header whose credential part is whatever DecodeUtil.getString builds
 * from the given username and password.
 */
package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.AuthorizationHeaderInterceptor;
import de.evlavo.cdand.model.DecodeUtil;

public class DecodeUtilBasicAuthInterceptor extends AuthorizationHeaderInterceptor {

    public DecodeUtilBasicAuthInterceptor(final String username, final String password) {
        super("Basic " + DecodeUtil.getString(username, password));
    }

}
