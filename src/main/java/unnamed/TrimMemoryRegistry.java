/*
 * Contract for adding and removing `NumberConsumer` listeners for trim-memory events.
 */
package unnamed;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(NumberConsumer listener);

    void removeOnTrimMemoryListener(NumberConsumer listener);
}
