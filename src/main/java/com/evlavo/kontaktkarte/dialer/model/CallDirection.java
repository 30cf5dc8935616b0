/*
 * The direction of a call, either incoming or outgoing.
 */
package com.evlavo.kontaktkarte.dialer.model;

public enum CallDirection {
    INCOMING,
    OUTGOING
}
