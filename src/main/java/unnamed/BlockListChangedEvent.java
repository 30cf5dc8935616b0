package unnamed;

/**
 * Posted when a number was added to or removed from the block list.
 */
public final class BlockListChangedEvent {
}
