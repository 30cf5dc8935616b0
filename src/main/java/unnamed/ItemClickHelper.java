package unnamed;

/**
 * Routes row clicks: while rows are being selected a click toggles the row, otherwise it runs the
 * row's action. A long click starts or extends the selection.
 */
public final class ItemClickHelper {
    public PermissionRequest request;

    public void onClick(int position, Runnable action) {
        if (request != null && request.isSelecting()) {
            request.toggle(position);
        } else if (action != null) {
            action.run();
        }
    }

    public boolean onLongClick(int position) {
        if (request == null) {
            return false;
        }
        request.toggle(position);
        return true;
    }

    public boolean isSelected(int position) {
        return request != null && request.isSelected(position);
    }
}
