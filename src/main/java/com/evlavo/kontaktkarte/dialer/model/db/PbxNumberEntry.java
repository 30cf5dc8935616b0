/*
 * Holds one PBX number prefix in the form of a SQL LIKE pattern.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

public class PbxNumberEntry {

    private String phoneNumberFragment;

    public PbxNumberEntry(final String phoneNumberFragment) {
        this.phoneNumberFragment = ensureFragmentEndsWithWildcard(phoneNumberFragment);
    }

    private String ensureFragmentEndsWithWildcard(final String numberFragment) {
        // Appends % only when missing, so 030123 and 030123% both become 030123%, which matches
        // any number starting with 030123.
        return numberFragment.endsWith("%") ? numberFragment : numberFragment + "%";
    }

    public String getPhoneNumberFragment() {
        return phoneNumberFragment;
    }
}
