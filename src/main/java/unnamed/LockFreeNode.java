/*
 * Node of a lock-free doubly linked list whose next and prev links are volatile fields read and
 * swapped through Unsafe at offsets found in the static initializer. A next link is null while the
 * node is the open tail, holds the following node, or holds the CLOSED marker. markRemoved and
 * setNextIfAbsent race to fill a null next, so a tail is either closed or extended, never both.
 * unlinkRemoved splices removed nodes out by linking the nearest live predecessor with the first
 * successor that is either live or last.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeNode.class, Object.class, "_next$volatile");
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;
    // looked up by name through the updaters and the Unsafe offsets
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode.class, Object.class, "_prev$volatile");
            prevOffset = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable thrown) {
            // Any reflection or lookup failure is rethrown unchanged, which makes class
            // initialization fail.
            throw sneakyThrow(thrown);
        }
    }

    public LockFreeNode(ListSegment prev) {
        this._prev$volatile = prev;
    }

    public final void clearPrev() {
        UnsafeHolder.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    /**
     * Follows prev links past removed nodes; yields null once the chain runs out before a live
     * node is found.
     */
    public final LockFreeNode findLivePrev() {
        LockFreeNode prev = getPrev();
        while (prev != null && prev.isRemoved()) {
            prev = (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(prev, prevOffset);
        }
        return prev;
    }

    public abstract boolean isRemoved();

    /**
     * Both an open tail (null) and a closed one yield null, so callers cannot tell them apart
     * through this method.
     */
    public final LockFreeNode nextNode() {
        Object next = getNextRaw();
        if (next == ListSymbols.CLOSED) {
            return null;
        }
        return (LockFreeNode) next;
    }

    public final Object getNextRaw() {
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, nextOffset);
    }

    public final LockFreeNode getPrev() {
        return (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOffset);
    }

    /**
     * True only for the call that swaps null to CLOSED; a failed swap retries while next still
     * reads null and returns false once a successor or CLOSED is present.
     */
    public final boolean markRemoved() {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = nextOffset;
            if (unsafe.compareAndSwapObject(this, offset, null, ListSymbols.CLOSED)) {
                return true;
            }
        } while (unsafe.getObjectVolatile(this, offset) == null);
        return false;
    }

    public final void unlinkRemoved() {
        // A node with no successor is left in place, since nothing follows it to relink.
        if (nextNode() == null) {
            return;
        }
        outer:
        while (true) {
            LockFreeNode livePrev = findLivePrev();
            LockFreeNode nextNode = nextNode();
            while (true) {
                LockFreeNode next = nextNode;
                // Removed successors are skipped, except the last node, which remains the target
                // even if removed.
                if (next.isRemoved()) {
                    nextNode = next.nextNode();
                    if (nextNode != null) {
                        continue;
                    }
                }
                while (true) {
                    long offset = prevOffset;
                    Object objectVolatile = UnsafeHolder.UNSAFE.getObjectVolatile(next, offset);
                    // A prev already cleared to null stays null; otherwise it is pointed at the
                    // live predecessor.
                    LockFreeNode newPrev = (LockFreeNode) objectVolatile == null ? null : livePrev;
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        if (unsafe.compareAndSwapObject(next, prevOffset, objectVolatile, newPrev)) {
                            if (livePrev != null) {
                                unsafe.putObjectVolatile(livePrev, nextOffset, next);
                            }
                            // If the chosen successor or predecessor was removed meanwhile, the
                            // whole splice starts again from fresh reads.
                            if (next.isRemoved() && next.nextNode() != null || livePrev != null && livePrev.isRemoved()) {
                                continue outer;
                            }
                            return;
                        }
                    } while (unsafe.getObjectVolatile(next, offset) == objectVolatile);
                }
            }
        }
    }

    /**
     * True only if this call set next from null to segment; false once next holds anything,
     * including CLOSED.
     */
    public final boolean setNextIfAbsent(ListSegment segment) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = nextOffset;
            if (unsafe.compareAndSwapObject(this, offset, null, segment)) {
                return true;
            }
            if (unsafe.getObjectVolatile(this, offset) != null) {
                return false;
            }
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
