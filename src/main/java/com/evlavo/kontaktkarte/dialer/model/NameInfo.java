/*
 * Holds a phone number, a name, a count and a country. All four are set once in the constructor
 * and afterwards are only read through getters, since no field has a setter.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class NameInfo {

    private String mPhoneNumber;
    private String mName;
    private int mCount;
    private String mCountry;

    /**
     * Arguments are stored exactly as given, with no null check, trimming or default, so null
     * strings are returned unchanged by the getters.
     */
    public NameInfo(String phoneNumber, String name, int count, String country) {
        mPhoneNumber = phoneNumber;
        mName = name;
        mCount = count;
        mCountry = country;
    }

    public int getCount() {
        return mCount;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
