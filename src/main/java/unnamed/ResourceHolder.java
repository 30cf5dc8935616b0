/*
 * An immutable holder for a single ResourceDelegate supplied at construction.
 */
package unnamed;

public final class ResourceHolder {

    public final ResourceDelegate delegate;

    public ResourceHolder(ResourceDelegate delegate) {
        this.delegate = delegate;
    }
}
