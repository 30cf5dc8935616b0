/*
 * An AtomicInteger base for FuseableObserver types that rejects offer by always throwing
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountingQueue extends AtomicInteger implements FuseableObserver {

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
