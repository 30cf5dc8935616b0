/*
 * Holds a postal address: street, house number, post code and city are set once in the constructor
 * and only read afterwards. None are checked, so any may be null.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class Address {

    private String mStreet;
    private String mHouseNumber;
    private String mPostCode;
    private String mCity;

    public Address(String street, String houseNumber, String postCode, String city) {
        mStreet = street;
        mHouseNumber = houseNumber;
        mPostCode = postCode;
        mCity = city;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getHouseNumber() {
        return mHouseNumber;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public String getCity() {
        return mCity;
    }
}
