package unnamed;

/**
 * A navigation request from an intent; MainActivity holds it until it may run and
 * CommonUtils.handleNavigationEvent runs it.
 */
public interface NavigationEvent {
}
