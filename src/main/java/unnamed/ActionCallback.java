package unnamed;

/**
 * Callback of the block and white-list actions offered by NumberDataProvider.
 */
public interface ActionCallback extends ResultCallback {
}
