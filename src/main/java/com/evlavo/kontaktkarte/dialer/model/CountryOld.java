/*
 * Plain immutable pair of a region string and a numeric code; unlike Country it has no equals or
 * hashCode, so instances compare by identity.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class CountryOld {

    private final String region;
    private final int regionCode;

    public CountryOld(String str, int i) {
        this.region = str;
        this.regionCode = i;
    }

    public String getRegion() {
        return this.region;
    }

    public int getRegionCode() {
        return this.regionCode;
    }
}
