package unnamed;

import android.widget.RatingBar;

import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;

/**
 * The star bar of a RatingBarWithInfoText (kind 1): the label follows the stars; stars picked by
 * the user close the keyboard and go to the listener.
 */
public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingBarWithInfoText view;
    public final int kind;

    public RatingBarListener(RatingBarWithInfoText view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        view.showRatingLabel((int) rating);
        if (fromUser) {
            view.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (view.ratingChangeListener != null) {
                view.ratingChangeListener.onRatingChanged((int) rating);
            }
        }
    }
}
