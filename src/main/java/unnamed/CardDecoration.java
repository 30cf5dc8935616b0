package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the rows of a card list: every row gets the given insets plus a small gap.
 */
public final class CardDecoration extends RecyclerView.ItemDecoration {
    private final Rect insets;
    private final int gap;

    public CardDecoration(Context context, Rect insets) {
        this.insets = insets;
        this.gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(insets.left, insets.top, insets.right, insets.bottom + gap);
    }
}
