/*
 * Property whose value, delegate and getter can be read directly.
 */
package unnamed;

public interface PropertyReference extends BaseProperty, LazyInitializer {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
