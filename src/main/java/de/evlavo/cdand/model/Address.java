/*
 * Read-only, serializable holder of a contact's street, house number, post code and city. With no
 * setters, the fields get values only through deserialization and otherwise stay null.
 */
package de.evlavo.cdand.model;

import java.io.Serializable;

/**
 * Postal address of a remote contact.
 */
public class Address implements Serializable {
    private String street;
    private String houseNumber;
    private String postCode;
    private String city;

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }
}
