package unnamed;

import com.evlavo.kontaktkarte.dialer.view.BaseButton;

/**
 * The rating slideshow's listener on its star and comment slides: stars picked go into the rating
 * editor, make the rating editable, enable the button and unlock the comment slide; the comment
 * goes into the editor too.
 */
public final class DelegatingHolder implements RatingChangeCallback, CommentChangeListener {
    public final SlideshowFragment delegate;

    public DelegatingHolder(SlideshowFragment slideshowFragment) {
        this.delegate = slideshowFragment;
    }

    @Override
    public void onRatingChanged(int rating) {
        delegate.ratingEditor.updateRating(rating);
        // With stars given the rating exists: the comment slide shows it and its button is enabled.
        delegate.ratingEditable = delegate.ratingEditor.isRatingSet();
        ((BaseButton) delegate.slideshowBinding.button).setEnabled(delegate.ratingEditable);
        delegate.unlockNextSlide();
    }

    @Override
    public void onCommentChanged(String comment) {
        delegate.commentText = comment;
        if (delegate.ratingEditor != null) {
            delegate.ratingEditor.updateComment(comment);
        }
    }
}
