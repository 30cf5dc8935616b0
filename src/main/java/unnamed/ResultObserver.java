/*
 * Fills the slideshow fragment as the number data stream ends: onNext stores each NumberData and
 * its resolved display name, and onError finishes the page exactly like onComplete. That way a
 * failed load still shows the slides, with the raw number as title and a fresh rating.
 */
package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * The slideshow's number data load (kind 1): the title, the own rating (a new one when none), and
 * with an existing rating the slides start filled in and unlocked.
 */
public final class ResultObserver extends DisposableObserver {
    public final SlideshowFragment fragment;
    public final int kind;

    public ResultObserver(SlideshowFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        NumberData numberData = (NumberData) value;
        fragment.numberData = numberData;
        fragment.title = fragment.ratingRepository.resolveDisplayName(numberData);
    }

    @Override
    public void onError(Throwable e) {
        onComplete();
    }

    @Override
    public void onComplete() {
        // Without a slideshow binding there are no views to update, so the result is dropped.
        if (fragment.slideshowBinding == null) {
            return;
        }
        fragment.contentBinding.progressBar.setVisibility(View.GONE);
        if (fragment.title == null) {
            fragment.title = fragment.numberString;
        }
        NumberRating rating = fragment.numberData.getNumberRating();
        fragment.numberRating = rating != null ? rating : new NumberRating(fragment.numberString);
        // Only a rating that already has stars unlocks the slides, and a new NumberRating for the
        // raw number starts locked.
        fragment.ratingEditable = fragment.numberRating.getRating() != null;
        fragment.commentText = fragment.numberRating.getComment();
        // Redraws the slide the pager shows now, so it picks up the loaded rating and comment.
        fragment.showSlide(fragment.getSlideAt(fragment.slideshowBinding.viewPager.getCurrentItem()));
    }
}
