package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.util.List;

/**
 * Detail page section of other users' ratings: the loaded entries, how many show, the "show all"
 * action (null: none) and whether a page is loading.
 */
public final class CommentSectionItem {
    public final List<NumberRating> entries;
    public final int maxVisible;
    public final Runnable onShowAll;
    public final boolean loading;

    public CommentSectionItem(List<NumberRating> entries, int maxVisible, Runnable onShowAll, boolean loading) {
        this.entries = entries;
        this.maxVisible = maxVisible;
        this.onShowAll = onShowAll;
        this.loading = loading;
    }
}
