/*
 * Adapts an Iterator to a fusable queue. requestFusion always accepts with mode 1, and poll hands
 * out elements until hasNext is false, after which isEmpty is true and poll returns null. The
 * first poll calls next without checking hasNext, so the iterator must not start empty. A null
 * element throws NullPointerException. dispose and clear only set flags.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class IteratorQueueDisposable extends QueueDisposable {
    public final DownstreamObserver source;
    public final Iterator iterator;

    public volatile boolean disposed;
    public boolean fused;

    public boolean started;
    public boolean consumed;

    public IteratorQueueDisposable(DownstreamObserver actual, Iterator iterator) {
        this.source = actual;
        this.iterator = iterator;
    }

    @Override
    public final int requestFusion(int mode) {
        fused = true;
        return 1;
    }

    @Override
    public final void clear() {
        consumed = true;
    }

    @Override
    public final void dispose() {
        disposed = true;
    }

    @Override
    public final boolean isEmpty() {

        return consumed;
    }

    @Override
    public final Object poll() {

        if (consumed) {
            return null;
        }

        Iterator iterator = this.iterator;

        // The first element is taken without a hasNext check.
        if (!started) {
            started = true;
        } else
        if (!iterator.hasNext()) {
            consumed = true;
            return null;
        }

        return Objects.requireNonNull(iterator.next(), "The iterator returned a null value");
    }
}
