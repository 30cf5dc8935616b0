/*
 * Exposes an int array as a read-only java.util.Collection whose members are UIntBox wrappers.
 * Queries read the array directly: size and isEmpty use its length, contains matches a UIntBox's
 * value, and iteration goes through ArrayIterator. Every mutating method throws
 * UnsupportedOperationException, and array conversion is delegated to CategoryFormatter.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, ArrayCollectionMarker {
    /**
     * Stored as given, not copied, so later writes to the array show through this collection.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object obj) {
        // Any argument that is not a UIntBox, including null, is reported as absent instead of
        // throwing.
        if (obj instanceof UIntBox) {
            return ArrayHelpers.containsValue(this.storage, ((UIntBox) obj).value);
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty argument counts as contained. Otherwise the scan stops at the first element
        // that is not a UIntBox or whose value is not in storage.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object next : collection) {
            if (!(next instanceof UIntBox) || !ArrayHelpers.containsValue(this.storage, ((UIntBox) next).value)) {
                return false;
            }
        }
        return true;
    }

    // compares the backing arrays by reference
    @Override
    public boolean equals(Object obj) {
        return obj instanceof UIntArrayCollection ? this.storage.equals(((UIntArrayCollection) obj).storage) : false;
    }

    @Override
    public int hashCode() {
        // Hashes the array's contents element by element.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public Iterator iterator() {
        // Each call returns a new iterator over the same backing array.
        return new ArrayIterator(this.storage, 4);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.storage.length;
    }

    @Override
    public Object[] toArray() {
        return CategoryFormatter.copyToArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return CategoryFormatter.copyToTypedArray(this, array);
    }

    @Override
    public String toString() {
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }
}
