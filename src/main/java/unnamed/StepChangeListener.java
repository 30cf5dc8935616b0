package unnamed;

import android.widget.RatingBar;

/**
 * Keeps a star bar on whole stars, at least one once touched; whole values go on to the listener.
 */
public final class StepChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingBar ratingBar;
    public final RatingBar.OnRatingBarChangeListener listener;

    public StepChangeListener(RatingBar ratingBar, RatingBar.OnRatingBarChangeListener listener) {
        this.ratingBar = ratingBar;
        this.listener = listener;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        float step = fromUser ? Math.max(1f, (float) Math.ceil(rating)) : (float) Math.ceil(rating);
        if (step != rating) {
            ratingBar.setRating(step);
            if (fromUser && listener != null) {
                listener.onRatingChanged(bar, step, true);
            }
            return;
        }
        if (listener != null) {
            listener.onRatingChanged(bar, rating, fromUser);
        }
    }
}
