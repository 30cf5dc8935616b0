/*
 * Serializable, read-only coordinates of a remote contact, held as boxed Doubles so that either
 * may be null when absent.
 */
package de.evlavo.cdand.model;

import java.io.Serializable;

/**
 * Geographic position of a remote contact.
 */
public class Location implements Serializable {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
