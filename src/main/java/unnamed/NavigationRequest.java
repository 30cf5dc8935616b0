package unnamed;

/**
 * Bus event asking MainActivity to open the search.
 */
public final class NavigationRequest {
    public final NavigationSource source;
    public final String query;

    public NavigationRequest(NavigationSource source, String query) {
        this.source = source;
        this.query = query;
    }
}
