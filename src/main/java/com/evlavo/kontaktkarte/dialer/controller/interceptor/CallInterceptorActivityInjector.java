package com.evlavo.kontaktkarte.dialer.controller.interceptor;

/**
 * Injects CallInterceptorActivity; the activity component implements it.
 */
public interface CallInterceptorActivityInjector {
    void injectActivity(CallInterceptorActivity activity);
}
