package com.evlavo.kontaktkarte.dialer.controller.interceptor;

/**
 * Remembers the number the interceptor dials itself, so that this call is not intercepted again.
 */
public final class InterceptorRouter {
    public String bypassedNumber;
}
