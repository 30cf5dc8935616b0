/*
 * Drag-to-open touch forwarding for a dropdown spinner. The base listener is built on the source
 * view and sends gestures to the popup returned by getPopup. When forwarding starts, the anchor's
 * popup is shown with the anchor's text direction and alignment, unless its internal popup is
 * already showing.
 */
package unnamed;

/** @noinspection ClickableViewAccessibility*/
public final class PopupTouchHandler extends ForwardingTouchListener {
    public final DropdownSpinner anchorView;
    public final DropdownPopup popupAdapter;


    public PopupTouchHandler(DropdownSpinner anchorView, DropdownSpinner source, DropdownPopup popupAdapter) {
        super(source);
        this.anchorView = anchorView;
        this.popupAdapter = popupAdapter;
    }

    @Override
    public final ShowablePopup getPopup() {
        return popupAdapter;
    }

    @Override
    public final boolean onForwardingStarted() {
        // Shows the popup if it is not already showing.
        if (!anchorView.getInternalPopup().isShowing()) {
            anchorView.popup.show(anchorView.getTextDirection(), anchorView.getTextAlignment());
        }
        return true;
    }

}
