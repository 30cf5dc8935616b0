package unnamed;

/**
 * Opens the settings with the chosen component name.
 */
public final class ComponentSelectionEvent implements NavigationEvent {
    public final String componentName;

    public ComponentSelectionEvent(String componentName) {
        this.componentName = componentName;
    }
}
