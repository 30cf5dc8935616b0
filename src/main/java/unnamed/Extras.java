/*
 * Holds a string-keyed map of extra data and compares and hashes instances by that map. EMPTY is a
 * shared instance over an empty LinkedHashMap passed through MapUtils.toImmutableMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Wraps a map of extra data. */
public final class Extras {
    public final Map<String, Object> data;

    /** Creates extras from a map. */
    public Extras(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Extras)) return false;

        Extras extras = (Extras) other;

        // Only another Extras can be equal; the map comparison itself is delegated to
        // CommonUtils.areEqual.
        return CommonUtils.areEqual(data, extras.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "Extras(data=" + data + ")";
    }

    /** Empty extras. */
    public static final Extras EMPTY = new Extras(MapUtils.toImmutableMap(new LinkedHashMap<>()));
}
