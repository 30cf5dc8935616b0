package com.evlavo.kontaktkarte.dialer.controller.postcall;

/**
 * Who opened the post-call overlay; the intent carries the ordinal as the int extra "openedBy".
 */
public enum PostCallSource {
    RECEIVER,
    NOTIFICATION
}
