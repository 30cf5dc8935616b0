/*
 * Holds an ordered, mutable entry map, either empty or built from an Extras bundle's data.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ParameterMap {
    public final LinkedHashMap entries;

	public ParameterMap(Extras bundle) {
        this.entries = MathUtils.toMutableMap(bundle.data);
    }

	public ParameterMap() {
        this.entries = new LinkedHashMap();
    }
}
