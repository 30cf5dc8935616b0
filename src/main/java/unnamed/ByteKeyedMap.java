/*
 * Keeps entries in insertion order and can be frozen: every mutator checks the mutable flag first,
 * and put and putAll reject null keys or values. equals compares byte[] values with Arrays.equals,
 * and hashCode hashes byte[] keys and values by content. EMPTY is the shared frozen instance, and
 * mutableCopy returns a writable map.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Map that can be made immutable and compares and hashes byte[] keys and values by content. */
public final class ByteKeyedMap extends LinkedHashMap {
    public static final ByteKeyedMap EMPTY = new ByteKeyedMap();
    /**
     * Left false by the copy constructor, which does not assign it; only the no-arg constructor
     * sets it true.
     */
    public boolean mutable;

    public ByteKeyedMap() {
        this.mutable = true;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            DebugLog.fail();
        }
    }

    public final ByteKeyedMap mutableCopy() {
        // An empty source gets a fresh map, so copying EMPTY never yields a frozen map or shares
        // its state.
        if (isEmpty()) {
            return new ByteKeyedMap();
        }
        ByteKeyedMap copy = new ByteKeyedMap(this);
        // Required because the copy constructor leaves mutable false; without this line the copy
        // would fail checkMutable on every write, as EMPTY does.
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared empty set instead of the backing entry view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map other = (Map) obj;
        if (this == other) {
            return true;
        }
        if (size() != other.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (other.containsKey(entry.getKey())) {
                Object thisVal = entry.getValue();
                Object otherVal = other.get(entry.getKey());
                // Byte arrays are compared by content only when both sides are arrays; in every
                // other case equals decides, so a byte[] never equals a non-array value.
                if (!(thisVal instanceof byte[] && otherVal instanceof byte[])) {
                    if (!thisVal.equals(otherVal)) {
                        return false;
                    }
                } else if (!Arrays.equals((byte[]) thisVal, (byte[]) otherVal)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int total = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            int keyHash;
            if (key instanceof byte[]) {
                // content hash of the bytes, 0 is mapped to 1
                byte[] bytes = (byte[]) key;
                int length = bytes.length;
                Charset charset = Charsets.defaultCharset;
                // Example: key {1, 2} starts at length 2, then 2*31+1 = 63, then 63*31+2 = 1955.
                keyHash = length;
                for (int i = 0; i < length; i++) {
                    keyHash = keyHash * 31 + bytes[i];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            // Starts at 1, so a byte[] value whose content hash is 0 counts as 1, matching the
            // rule for keys.
            int valueHash = 1;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                Charset charset = Charsets.defaultCharset;
                int hash = length;
                for (int i = 0; i < length; i++) {
                    hash = hash * 31 + bytes[i];
                }
                if (hash != 0) {
                    valueHash = hash;
                }
            } else {
                valueHash = value.hashCode();
            }
            // Addition does not depend on order, so the total is the same whatever order the
            // entries are iterated in.
            total += keyHash ^ valueHash;
        }
        return total;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset charset = Charsets.defaultCharset;
        // getClass on a null key or value throws NullPointerException before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every pair is checked before super.putAll runs, so a single null anywhere leaves the map
        // unchanged.
        for (Object o : map.keySet()) {
            Charset charset = Charsets.defaultCharset;
            o.getClass();
            map.get(o).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public ByteKeyedMap(Map map) {
        super(map);
    }

    static {
        EMPTY.mutable = false;
    }
}
