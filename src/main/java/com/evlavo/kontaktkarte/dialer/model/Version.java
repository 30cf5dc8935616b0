/*
 * Wraps a dotted version string and orders versions by their dot-separated parts read as integers,
 * so compareTo, equals and hashCode all treat "1.2" and "1.2.0" as the same version.
 */
package com.evlavo.kontaktkarte.dialer.model;

public final class Version implements Comparable<Version> {

    private final String mVersion;

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        mVersion = version;
    }


    public static Version from(String version) {
        return new Version(version);
    }

    @Override
    public int compareTo(Version o) {

        // Any version ranks above null.
        if (o == null)
            return 1;
        String[] vals1 = mVersion.split("\\.");
        String[] vals2 = o.toString().split("\\.");

        String tempV1 = mVersion;
        String tempV2 = o.toString();

        // pad the shorter version with ".0" parts so both have the same number of parts
        if (vals1.length < vals2.length) {
            for (int h = 0; h < (vals2.length - vals1.length); h++) {
                tempV1 += ".0";
            }


            vals1 = tempV1.split("\\.");
        } else if (vals1.length > vals2.length) {

            for (int h = 0; h < (vals1.length - vals2.length); h++) {
                tempV2 += ".0";
            }

            vals2 = tempV2.split("\\.");
        }


        for (int c = 0; c < vals1.length; c++) {

            // Parts compare as numbers, not text, so "1.10" comes after "1.9"; a part that is not
            // an integer makes parseInt throw NumberFormatException.
            if (Integer.parseInt(vals1[c]) < Integer.parseInt(vals2[c])) {
                return -1;
            } else if (Integer.parseInt(vals1[c]) > Integer.parseInt(vals2[c])) {

                return 1;
            }

        }


        return 0;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Anything that is not a Version is unequal; two Versions are equal when compareTo finds
        // every padded part equal.
        if (o == null || getClass() != o.getClass()) return false;
        return compareTo((Version) o) == 0;
    }

    // Consistent with equals: trailing zero parts are ignored and parts are hashed as numbers.
    @Override
    public int hashCode() {
        String[] vals = mVersion.split("\\.");
        try {
            int end = vals.length;
            // Trailing zero parts are dropped first, so "1.2" and "1.2.0" both hash as 31 * (31 *
            // 1 + 1) + 2 = 994.
            while (end > 0 && Integer.parseInt(vals[end - 1]) == 0) {
                end--;
            }
            int hash = 1;
            for (int c = 0; c < end; c++) {
                hash = 31 * hash + Integer.parseInt(vals[c]);
            }
            return hash;
        } catch (NumberFormatException e) {
            // A string with a non-integer part falls back to the plain string hash.
            return mVersion.hashCode();
        }
    }

    @Override
    public String toString() {
        return mVersion;
    }
}
