package unnamed;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Holder of the "rate this number" card with its star bar.
 */
public final class AddRatingViewHolder extends RecyclerView.ViewHolder {
    public final RatingBar ratingBar;

    public AddRatingViewHolder(View view) {
        super(view);
        this.ratingBar = view.findViewById(R.id.add_rating_bar);
    }
}
