package unnamed;

import android.view.View;

/**
 * The two parts of the pre-call overlay: the number cell and the metadata block.
 */
public final class OverlayViews {
    public final View itemCell;
    public final View metaDataContainer;

    public OverlayViews(View itemCell, View metaDataContainer) {
        this.itemCell = itemCell;
        this.metaDataContainer = metaDataContainer;
    }
}
