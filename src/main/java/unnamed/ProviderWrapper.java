package unnamed;

/**
 * Wraps an AppPermission as a PermissionOutcome without adding behaviour.
 */
public final class ProviderWrapper extends PermissionOutcome {
    public final AppPermission delegate;

    public ProviderWrapper(AppPermission delegate) {
        this.delegate = delegate;
    }
}
