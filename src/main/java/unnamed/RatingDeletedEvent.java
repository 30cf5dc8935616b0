package unnamed;

/**
 * Posted when the own rating was deleted at the backend.
 */
public final class RatingDeletedEvent {
}
