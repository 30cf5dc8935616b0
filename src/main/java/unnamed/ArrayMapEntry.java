/*
 * Exposes one key of a CompactMap as a Map entry. It remembers the key and a cached slot index
 * into the map's parallel key and value arrays, and finds the key again when that slot is stale.
 * Once the map has a delegate Map, reads and writes go to the delegate instead.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry extends BaseMapEntry {
    public int index;
    public final CompactMap map;
    public final Object key;

    public ArrayMapEntry(CompactMap arrayMapOrEmpty, int index) {
        super(0);
        Object absent = CompactMap.ABSENT;
        this.map = arrayMapOrEmpty;
        // The key is read once, here, so the index must be a valid slot of keyArray when the entry
        // is built.
        this.key = arrayMapOrEmpty.keyArray()[index];
        this.index = index;
    }

    public final void refreshIndex() {
        int index = this.index;
        Object key = this.key;
        CompactMap map = this.map;
        // Fast path: the cached slot is in range and still holds an equal key. Otherwise the key
        // is looked up again.
        if (index != -1 && index < map.size() && Equality.areEqual(key, map.keyArray()[this.index])) {
            return;
        }
        Object absent = CompactMap.ABSENT;
        // getValue and setValue treat a result of -1 as the key being gone.
        this.index = map.indexOf(key);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactMap map = this.map;
        Map delegate = map.delegateMap();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        refreshIndex();
        int index = this.index;
        if (index == -1) {
            return null;
        }
        return map.valueArray()[index];
    }

    @Override
    public final Object setValue(Object value) {
        CompactMap map = this.map;
        Map delegate = map.delegateMap();
        Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, value);
        }
        refreshIndex();
        int index = this.index;
        // If the key has been removed, setValue puts it back through map.put and returns null
        // instead of an old value.
        if (index == -1) {
            map.put(key, value);
            return null;
        }
        Object oldValue = map.valueArray()[index];
        map.valueArray()[this.index] = value;
        return oldValue;
    }
}
