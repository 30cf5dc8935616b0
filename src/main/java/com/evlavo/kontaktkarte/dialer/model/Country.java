/*
 * Immutable pair of a region string and a numeric calling code, with value equality over both and
 * a display name and dial prefix derived from them.
 */
package com.evlavo.kontaktkarte.dialer.model;

import java.util.Locale;
import java.util.Objects;

public class Country {

    private final String region;
    private final int regionCode;

    public Country(String region, int regionCode) {
        this.region = region;
        this.regionCode = regionCode;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Country) {
            Country countryLib = (Country) other;
            // Both fields must match, and the region comparison is null-safe; hashCode hashes the
            // same two fields, so the two methods agree.
            if (Objects.equals(getRegion(), countryLib.getRegion()) && getRegionCode() == countryLib.getRegionCode()) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        // The name is given in the device's default locale, so the same object shows a different
        // text after a language change.
        return new Locale("", this.region).getDisplayCountry(Locale.getDefault());
    }

    public String getPreFix() {
        // No check is made: a code of 49 gives "+49" and 0 gives "+0".
        return "+" + this.regionCode;
    }

    public String getRegion() {
        return this.region;
    }

    public int getRegionCode() {
        return this.regionCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.region, Integer.valueOf(this.regionCode)});
    }
}
