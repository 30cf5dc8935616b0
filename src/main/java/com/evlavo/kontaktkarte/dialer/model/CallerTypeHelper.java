/*
 * Maps NumberRating.CallerType values to and from localized strings, and picks which localized
 * types a rating allows. A type is localized through the string resource named by its value. A
 * rating selects a string-array resource, and isValid and fromLocalizedString compare against
 * those strings.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import res.R;

public class CallerTypeHelper {

    private CallerTypeHelper() {
    }

    public static List<String> determineLocalizedCallerTypes(final Context context,
                                                             final Integer rating) {
        final int resId;
        // Null, zero and negative ratings all fall back to the default list; only a positive
        // rating consults RatingValues.
        if ((rating != null) && (rating > 0)) {
            resId = RatingValues.getRatingInfo(rating).getReasonsId();
        } else {
            resId = R.array.default_caller_types;
        }
        return Arrays.asList(context.getResources().getStringArray(resId));
    }

    /**
     * Converts the given localized caller type to its corresponding {@link NumberRating.CallerType} enum literal.
     *
     * @param localizedCallerType the localized caller type
     * @return the matching {@link NumberRating.CallerType} enum literal
     * @throws IllegalArgumentException if no caller type matches
     */
    public static NumberRating.CallerType fromLocalizedString(final Context context,
                                                              final String localizedCallerType) {
        // Matching ignores case and walks the enum in declaration order, so the first type whose
        // text matches wins.
        if (yd.c_2.g(localizedCallerType)) {
            for (final NumberRating.CallerType type : NumberRating.CallerType.values()) {
                if (localizedCallerType.equalsIgnoreCase(toLocalizedString(context, type))) {
                    return type;
                }
            }
        }
        throw new IllegalArgumentException("Invalid caller type: " + localizedCallerType);
    }

    public static boolean isValid(final Context context, final Integer userRating,
                                  final NumberRating.CallerType callerType) {
        // List.contains compares exactly, so case matters here, unlike in fromLocalizedString.
        return determineLocalizedCallerTypes(context, userRating)
                .contains(CallerTypeHelper.toLocalizedString(context, callerType));
    }

    public static String toLocalizedString(final Context context,
                                           final NumberRating.CallerType type) {
        // getIdentifier returns 0 when no string named by type.getValue() exists in the app
        // package, and getString then throws Resources.NotFoundException.
        return context.getString(
                context.getResources()
                        .getIdentifier(type.getValue(),
                                "string", context.getPackageName()));
    }
}
