package unnamed;

/**
 * Told when the user edits the comment of a rating.
 */
public interface CommentChangeListener {
    void onCommentChanged(String comment);
}
