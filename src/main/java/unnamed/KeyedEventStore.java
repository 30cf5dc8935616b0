/*
 * Keeps the latest item for each key: the resolver gives each event's key, and a later item with
 * the same key replaces the earlier one.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedEventStore implements EventSink {
    public final KeyResolver keyResolver;

    public final ConcurrentHashMap itemsByKey = new ConcurrentHashMap();

    public KeyedEventStore(KeyResolver resolver) {
        this.keyResolver = resolver;
    }

    @Override
    public final void onEvent(StoreItem item) {
        Object key = this.keyResolver.keyOf(item);
        // ConcurrentHashMap rejects nulls, so a null key or item throws NullPointerException.
        this.itemsByKey.put(key, item);
    }
}
