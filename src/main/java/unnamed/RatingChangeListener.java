package unnamed;

import android.widget.RatingBar;

/**
 * The add-rating card's star bar (kind 0): stars picked by the user go to the detail page as a
 * RATE request.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final DetailPageAdapter adapter;
    public final int kind;

    public RatingChangeListener(DetailPageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser && rating > 0) {
            adapter.actions.post(new RatingActionEvent(RatingActionEvent.RATE, Math.round(rating), null));
        }
    }
}
