package unnamed;

/**
 * Bus event: the call log's load-more row was tapped; the page reloads without the page limit.
 */
public final class LoadMoreEvent {
}
