/*
 * Names the two whitelist operations a caller can ask for: add or remove.
 */
package com.evlavo.kontaktkarte.dialer.model;

public enum WhiteListAction {
    ADD,
    REMOVE

}
