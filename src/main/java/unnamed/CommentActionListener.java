package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * Told when a comment cell's edit or delete action is clicked.
 */
public interface CommentActionListener {
    void onEdit(NumberRating rating);

    void onDelete(NumberRating rating);
}
