package unnamed;

/**
 * Wraps an AppPermission without adding behaviour.
 */
public final class ProviderWrapper {
    public final AppPermission delegate;

    public ProviderWrapper(AppPermission delegate) {
        this.delegate = delegate;
    }
}
