package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * The own rating card's actions (kind 13): edit and delete go to the detail page on the adapter's
 * bus.
 */
public final class IndexedCallback implements CommentActionListener {
    public final DetailPageAdapter adapter;
    public final int kind;

    public IndexedCallback(DetailPageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onEdit(NumberRating rating) {
        adapter.actions.post(new RatingActionEvent(RatingActionEvent.EDIT, rating.getRating(), rating));
    }

    @Override
    public void onDelete(NumberRating rating) {
        adapter.actions.post(new RatingActionEvent(RatingActionEvent.DELETE, null, rating));
    }
}
