/*
 * Handles a Handler message by walking the registry's listeners. Each entry that is not released
 * and has a pending iteration-finished event gets its built flags, a fresh flags builder and a
 * cleared pending mark, and then the registry's finished listener is told.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class MessageDispatchCallback implements Handler.Callback {
    public final ListenerRegistry dispatcher;

    public MessageDispatchCallback(ListenerRegistry dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerRegistry dispatcher = this.dispatcher;
        Iterator iterator = dispatcher.listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            IterationFinishedListener finishedListener = dispatcher.iterationFinishedListener;
            if (!entry.released && entry.needsIterationFinishedEvent) {
                EventFlags flags = entry.flagsBuilder.build();
                // A new builder makes sure the next iteration's flags start empty.
                entry.flagsBuilder = new MiscDelegate(2);
                entry.needsIterationFinishedEvent = false;
                finishedListener.onIterationFinished(entry.listener, flags);
            }
            // If another message 1 is already queued, the walk stops early and leaves the
            // remaining entries to that message.
            if (dispatcher.handlerWrapper.handler.hasMessages(1)) {
                break;
            }
        }
        // The message is always reported as handled.
        return true;
    }
}
