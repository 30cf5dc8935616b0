/*
 * Converts NumberRating.CallerType to and from its stored string value, mapping null to null in
 * both directions.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

public final class NumberRatingConverters {

    private NumberRatingConverters() {
    }

    public static String dataToString(final NumberRating.CallerType type) {
        return type == null ? null : type.getValue();
    }

    public static NumberRating.CallerType fromString(final String value) {
        if (value == null) {
            return null;
        }

        for (final NumberRating.CallerType type : NumberRating.CallerType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        // An unknown string also yields null rather than an exception; matching here is exact and
        // case-sensitive.
        return null;
    }
}
