package com.evlavo.kontaktkarte.dialer.controller;

/**
 * Bus events about the running call.
 */
public final class CallEvents {
    private CallEvents() {
    }

    /**
     * The call ended: screens shown for it close.
     */
    public static final class CloseEvent {
    }
}
