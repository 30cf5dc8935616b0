/*
 * Pool lookup key for an array, matched on size and array class; release returns the key to its
 * TaskQueue.
 */
package unnamed;

public final class ArrayKey implements Releasable {
    public final TaskQueue pool;
    public int size;
    public Class arrayType;

    public ArrayKey(TaskQueue pool) {
        this.pool = pool;
    }

    @Override public void release() {
        pool.put(this);
    }

    @Override public boolean equals(Object o) {
        if (o instanceof ArrayKey) {
            ArrayKey other = (ArrayKey) o;
            // Class objects compare by reference here. A key with a null arrayType equals only
            // another null-typed key of the same size.
            return size == other.size && arrayType == other.arrayType;
        }
        return false;
    }

    @Override public int hashCode() {
        int result = size;
        result = 31 * result + (arrayType != null ? arrayType.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Key{" + "size=" + size + "array=" + arrayType + '}';
    }
}
