/*
 * Set view of an immutable map's entries, backed by an entries array and a count of its members.
 * Copying and iteration go through the list built by createAsList, an EntrySetList over this set.
 * Membership is answered by looking the key up in the map rather than by scanning the array.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient Object[] entries;
    public final transient int count;

    public ImmutableEntrySet(ImmutableMapBase map, Object[] entries, int count) {
        this.map = map;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        // Delegating to asList keeps the copied order identical to the order listIterator2 yields.
        return asList().copyIntoArray(i, objArr);
    }

    @Override
    public final ReadOnlyListIterator listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableCollectionBase createAsList() {
        return new EntrySetList(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key, so an entry carrying a null value is never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.count;
    }
}
