/*
 * Navigation event that carries one string value, set at construction.
 */
package unnamed;

public final class NamedValue implements NavigationEvent {
    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
