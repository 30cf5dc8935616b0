/*
 * Drives one wrapped iterator in a read-only mode picked by the constructor, with remaining as the
 * only counter. In drop mode, the whole count is discarded lazily on the first hasNext or next. In
 * indexing mode, remaining starts at 0 and becomes each element's index in an IndexedItem. In take
 * mode, it decreases per element, and hasNext turns false at 0. remove always throws.
 */
package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator in three kinds: kind 0 skips the first {@code remaining} elements of a
 * counted sequence, kind 1 pairs each element of an iterator with its index (counted in
 * {@code remaining}), kind 2 yields at most {@code remaining} elements of a counted sequence.
 */
public final class SlicingIterator implements Iterator, ArrayCollectionMarker {

    public final int kind;
    /**
     * Elements still to drop or take, or in kind 1 the index for the next element.
     */
    public int remaining;
    public final Iterator iterator;

    public SlicingIterator(CountedSequence sequence, byte marker) {
        kind = 2;
        remaining = sequence.count;
        // With a count of 2 over a, b, c, the iterator yields a and b, then hasNext is false.
        iterator = sequence.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                // Skipping stops if the source runs out: dropping 5 from 3 elements leaves
                // nothing, so hasNext returns false.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            default:
                return remaining > 0 && iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        Object element = null;
        switch (kind) {
            case 0:
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.next();
            case 1: {
                int index = remaining;
                remaining = index + 1;
                // A negative index means the int counter wrapped past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionErrors.indexOverflow();
                    throw null;
                }
                Object value = iterator.next();
                return new IndexedItem(index, value);
            }
            default: {
                int count = remaining;
                // With a count of 0, the failure helper runs and the source is not advanced.
                if (count != 0) {
                    count--;
                    remaining = count;
                    element = iterator.next();
                } else {
                    ErrorReporter.failNoElement();
                }
                return element;
            }
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public SlicingIterator(Iterator iterator) {
        kind = 1;
        this.iterator = iterator;
    }

    public SlicingIterator(CountedSequence sequence) {
        kind = 0;
        iterator = sequence.sequence.iterator();
        remaining = sequence.count;
    }
}
