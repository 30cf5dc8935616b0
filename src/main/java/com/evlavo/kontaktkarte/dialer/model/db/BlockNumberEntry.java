/*
 * Block-list row whose number may end in '%' to mark a prefix fragment; it is displayed with '*'
 * in place of '%'.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

public class BlockNumberEntry extends PhoneNumberEntry {
    public BlockNumberEntry(String phoneNumber) {
        super(phoneNumber);
    }

    public String getDisplayPhoneNumber() {
        return getPhoneNumber().replace("%", "*");
    }

    public boolean isPhoneNumberFragment() {
        return getPhoneNumber().endsWith("%");
    }
}
