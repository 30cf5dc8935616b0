/*
 * Holds a LinkedHashMap in access order, so every lookup moves that entry to the end.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruCache {
    public final LinkedHashMap map = new LinkedHashMap<>(0, 0.75f, true);
}
