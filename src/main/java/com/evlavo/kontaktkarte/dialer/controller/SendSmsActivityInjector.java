package com.evlavo.kontaktkarte.dialer.controller;

/**
 * SendSmsActivity's injector; the activity component (unnamed.ActivityComponentImpl) implements it.
 */
public interface SendSmsActivityInjector {
    void injectActivity(SendSmsActivity activity);
}
