package unnamed;

import android.view.View;

/**
 * The call log's suppressed-number toggle: blocks suppressed numbers, or unblocks them when they
 * are blocked.
 */
public final class BlockToggleClickListener implements View.OnClickListener {
    public final CallLogItemCell cell;
    public final boolean unblock;

    public BlockToggleClickListener(CallLogItemCell cell, boolean unblock) {
        this.cell = cell;
        this.unblock = unblock;
    }

    @Override
    public void onClick(View view) {
        CallLogItemCell.updateBlockSuppressed(cell, unblock);
    }
}
