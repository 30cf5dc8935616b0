/*
 * A BaseCellView whose hide first runs the base behaviour, then removes the view from layout,
 * drops its click listener and disables it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class HiddenCellView extends BaseCellView {
    @Override
    public final void hide() {
        super.hide();
        setVisibility(View.GONE);
        setOnClickListener(null);
        setEnabled(false);
    }

    public HiddenCellView(Context context) {
        super(context);
    }
}
