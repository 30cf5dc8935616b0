/*
 * Wraps an iterator: hasNext and remove pass straight through, and next maps each element through
 * the subclass's transform.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator implements Iterator {
    public final Iterator delegate;

    public TransformingIterator(final Iterator iterator) {
        // Calling getClass on a null argument throws NullPointerException, so a null iterator
        // fails at construction.
        iterator.getClass();
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    public abstract Object transform(final Object p0);
}
