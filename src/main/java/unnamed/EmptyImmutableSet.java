/*
 * Implements an immutable hash set over two arrays. elements keeps the members in order for
 * copying, listing and sizing, and table is an open-addressed hash table used only for membership
 * tests. The hash code is stored at construction and returned as given. EMPTY is the shared
 * zero-element instance.
 */
package unnamed;

public final class EmptyImmutableSet extends BaseImmutableSet
{
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final EmptyImmutableSet EMPTY = new EmptyImmutableSet(EMPTY_ELEMENTS, 0, EMPTY_ELEMENTS, 0, 0);
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient int size0;
    public final transient Object[] table;
    public final transient int tableMask;

    public EmptyImmutableSet(Object[] elements, int hashCodeValue, Object[] table, int tableMask, int size)
    {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.table = table;
        this.tableMask = tableMask;
        this.size0 = size;
    }

    @Override
    public boolean contains(Object key)
    {
        if (key == null)
        {
            return false;
        }
        Object[] table = this.table;
        // Needed for EMPTY: with tableMask 0, probing would read slot 0 of a zero-length array.
        if (table.length == 0)
        {
            return false;
        }
        // open addressing with linear probing
        int hash = ValueUnwrapper.mixHash(key);
        // The loop ends only on a null slot or a match, so a non-empty table must keep at least
        // one null slot. With tableMask 7 and a mixed hash of 13, probing visits slots 5, 6 and 7,
        // then wraps to 0.
        while (true)
        {
            hash &= this.tableMask;
            Object entry = table[hash];
            if (entry == null)
            {
                return false;
            }
            else if (entry.equals(key))
            {
                return true;
            }
            else
            {
                hash++;
            }
        }
    }

    @Override
    public int copyInto(int offset, Object[] destination) {
        Object[] elements = this.elements;
        int length = this.size0;
        // Copies the first size0 elements. With offset 2 and three elements it fills
        // destination[2..4] and returns 5, the next free index.
        System.arraycopy(elements, 0, destination, offset, length);
        return offset + length;
    }

    @Override
    public Object[] elementArray() {
        return this.elements;
    }

    @Override
    public int arrayEnd() {
        return this.size0;
    }

    @Override
    public int arrayStart() {
        return 0;
    }

    @Override
    public boolean isView() {
        return false;
    }

    @Override
    public ReadOnlyListIterator listIteratorFromStart() {
        return toList().listIterator(0);
    }

    @Override
    public int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public BaseImmutableList buildList() {
        return BaseImmutableList.ofArray(this.size0, this.elements);
    }

    @Override
    public int size() {
        return this.size0;
    }
}
