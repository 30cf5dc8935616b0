/*
 * Lazy sequence wrapper that either skips a leading count of the source's elements or keeps only
 * that many, depending on mode. drop and take fold further slicing into one wrapper or a
 * SubElementSequence over the source instead of stacking wrappers. Iteration goes to
 * SlicingIterator through a mode-specific constructor.
 */
package unnamed;

import java.util.Iterator;

public final class CountedSequence implements ElementSequence, SliceableSequence {
    public final ElementSequence source;
    public final int count;
    // 0 skips the first count elements, 1 keeps only the first count elements
    public final int mode;

    /**
     * Both modes store the source and count the same way and reject a negative count through
     * ThrowHelpers.
     */
    public CountedSequence(ElementSequence sequence, int count, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.source = sequence;
                this.count = count;
                if (count < 0) {
                    ThrowHelpers.throwIllegalArgument(count, "count must be non-negative, but was ");
                    throw null;
                }
                return;
            default:
                this.source = sequence;
                this.count = count;
                if (count < 0) {
                    ThrowHelpers.throwIllegalArgument(count, "count must be non-negative, but was ");
                    throw null;
                }
                return;
        }
    }

    @Override
    public final ElementSequence drop(int n) {
        switch (this.mode) {
            case 0:
                // In skip mode the counts add up, e.g. skipping 3 then dropping 2 gives one
                // wrapper skipping 5; if the sum overflows to a negative value, this wrapper is
                // nested instead.
                int countTo = this.count + n;
                return countTo < 0 ? new CountedSequence(this, n, 0) : new CountedSequence(this.source, countTo, 0);
            default:
                // In keep mode, dropping at least count leaves nothing; otherwise a
                // SubElementSequence over the source from n to count remains.
                return n >= this.count ? EmptyElementSequence.INSTANCE : new SubElementSequence(this.source, n, this.count);
        }
    }

    @Override
    public final ElementSequence take(int n) {
        int i = mode;
        ElementSequence result = this;

        int countTo;
        switch (i) {
            case 0:
                // Skip then take becomes a SubElementSequence over the source, e.g. skip 3 take 4
                // gives bounds 3 and 7; an overflowing sum wraps this object in a keep wrapper
                // instead.
                countTo = this.count + n;
                ElementSequence source = result;
                if (countTo < 0) {
                    result = new CountedSequence(source, n, 1);
                } else {
                    result = new SubElementSequence(this.source, this.count, countTo);
                }
                break;
            default:
                // Taking fewer than the kept count narrows it to n; taking as many or more returns
                // this unchanged.
                if (n < this.count) {
                    result = new CountedSequence(this.source, n, 1);
                    break;
                }
                break;
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator;
        switch (mode) {
            case 0:
                iterator = new SlicingIterator(this);
                return iterator;
            default:
                iterator = new SlicingIterator(this, (byte) 0);
                return iterator;
        }
    }
}
