/*
 * Bounded single-producer single-consumer queue over an atomic array rounded up to a power of two,
 * with producer and consumer positions in AtomicLongs. A null slot means free, so offer and poll
 * decide by slot contents and publish with lazySet; isEmpty compares the indices.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscQueue extends AtomicReferenceArray implements ConcurrentQueue {
    public long producerLimit;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;
    /**
     * Field initializers run after super, so length() is already the rounded capacity.
     */
    public final int mask = length() - 1;
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public SpscQueue(int i) {
        // Rounds up to a power of two: 10 gives 16 slots and a look-ahead step of min(10 / 4,
        // 4096) = 2.
        super(1 << (32 - Integer.numberOfLeadingZeros(i - 1)));
        this.lookAheadStep = Math.min(i / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        do {
        } while (poll() != null || !isEmpty());
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(Object obj) {
        if (obj != null) {
            AtomicLong atomicLong = this.producerIndex;
            long j = atomicLong.get();
            int i = this.mask;
            int i2 = ((int) j) & i;
            // Only re-check free slots once the look-ahead limit is reached.
            if (j >= this.producerLimit) {
                // A free slot lookAheadStep ahead lets offers up to that index skip checks;
                // otherwise the current slot decides, and a full one rejects the item.
                long j2 = this.lookAheadStep + j;
                if (get(((int) j2) & i) == null) {
                    this.producerLimit = j2;
                } else if (get(i2) != null) {
                    return false;
                }
            }
            lazySet(i2, obj);
            atomicLong.lazySet(j + 1);
            return true;
        }
        AssertionHelper.reportNullElement("Null is not a valid element");
        return false;
    }

    @Override
    public final Object poll() {
        AtomicLong atomicLong = this.consumerIndex;
        long j = atomicLong.get();
        int i = this.mask;
        int i2 = ((int) j) & i;
        Object obj = get(i2);
        if (obj == null) {
            return null;
        }
        atomicLong.lazySet(j + 1);
        lazySet(i2, null);
        return obj;
    }
}
