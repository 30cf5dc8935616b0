package unnamed;

/**
 * One row of the search list: its view type and what it shows (a contact, a NumberData or null).
 */
public final class SearchItem {
    public final int viewType;
    public final Object data;

    public SearchItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
