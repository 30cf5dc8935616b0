package com.evlavo.kontaktkarte.dialer.model.db;

/**
 * Holds one phone number. There is no setter, so it stays as constructed.
 */
public class PhoneNumberEntry {

    private String phoneNumber;

    /**
     * Initializes the object.
     *
     * @param phoneNumber The phone number.
     */
    public PhoneNumberEntry(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
