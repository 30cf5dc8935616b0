package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a card that needs no binding.
 */
public final class SimpleCardViewHolder extends RecyclerView.ViewHolder {
    public SimpleCardViewHolder(View view) {
        super(view);
    }
}
