package unnamed;

import android.view.View;

/**
 * A row's click (kind 1) or long click (kind 0), handed to the list's ItemClickHelper with the
 * row's position.
 */
public final class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final ItemClickHelper helper;
    public final int position;
    public final Runnable callback;
    public final int kind;

    public ItemClickListener(ItemClickHelper helper, int position, Runnable callback, int kind) {
        this.helper = helper;
        this.position = position;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        helper.onClick(position, callback);
    }

    @Override
    public boolean onLongClick(View view) {
        return helper.onLongClick(position);
    }
}
