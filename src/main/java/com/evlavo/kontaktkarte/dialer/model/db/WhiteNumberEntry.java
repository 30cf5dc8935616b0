/*
 * Allow-list row type that only forwards its number to PhoneNumberEntry.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

public class WhiteNumberEntry extends PhoneNumberEntry {

    public WhiteNumberEntry(String phoneNumber) {
        super(phoneNumber);
    }
}
