/*
 * Enum of contact sources, with helpers to filter the set, join display names and map an API
 * contact to its source.
 */
package de.evlavo.cdand.model;

import de.evlavo.cdand.model.api.ContactAO;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.stream.Collectors;

public enum Directory {
    EVLAVO_SPAM,
    GELBE_SEITEN,
    TB,
    DAS_OERTLICHE,
    LOCAL,
    INFOBEL,
    UNKNOWN;

    public static Directory[] allExcept(Directory... excludedDirectories) {
        Directory[] values = Directory.values();
        // A null or empty exclusion list returns a copy of every value, so callers may change the
        // result.
        if (excludedDirectories == null || excludedDirectories.length == 0) {
            return values.clone();
        }
        // Matching is by equality, declaration order is kept, and repeated exclusions have no
        // further effect.
        return (Directory[]) Arrays.stream(values)
                .filter(directory -> !Arrays.asList(excludedDirectories).contains(directory))
                .toArray(size -> (Directory[]) Array.newInstance(values.getClass().getComponentType(), size));
    }

    public static String join(Directory[] directories, String delimiter) {
        return Arrays.stream(directories).map(Directory::toString).collect(Collectors.joining(delimiter));
    }

    @Override
    public String toString() {
        // Named sources get display names; LOCAL and UNKNOWN fall back to the constant name.
        return switch (this) {
            case EVLAVO_SPAM -> "UGC Spam";
            case GELBE_SEITEN -> "Gelbe Seiten";
            case TB -> "Das Telefonbuch";
            case DAS_OERTLICHE -> "Das \u00d6rtliche";
            case INFOBEL -> "Infobel";
            default -> super.toString();
        };
    }

    public static Directory valueOf(ContactAO contact) {
        try {
            // The type string must equal a constant name exactly, for example "TB" rather than
            // "Das Telefonbuch". Any failure, including a null contact or an unmatched name,
            // yields UNKNOWN.
            return Directory.valueOf(contact.getDirectory().getType());
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
