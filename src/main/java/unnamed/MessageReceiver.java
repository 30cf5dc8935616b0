/*
 * Receiving side of a message source: suspending receive through a continuation, non-suspending
 * tryReceive, iteration and cancellation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface MessageReceiver extends SelectableSource {
    ReceiverDefaults DEFAULT = ReceiverDefaults.INSTANCE;

    void cancel(CancellationException cancellationException);

    Object receive(SuspendContinuation continuation);

    Object tryReceive();

    MessageIterator iterator();
}
