package unnamed;

/**
 * A list whose rows can be selected for an action (PermissionRequest): its rows, its click
 * helper and a redraw.
 */
public interface RequestCallback {
    Object getItem(int position);

    ItemClickHelper getClickHelper();

    void refreshItems();
}
