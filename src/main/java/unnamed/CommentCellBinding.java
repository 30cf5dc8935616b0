/*
 * Holds the views of one comment cell as final references. CommentCell.setupViews finds them by id
 * and passes them in constructor order. Both editButton and changeButton lead to the listener's
 * onEdit.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of comment_cell.
 */
public final class CommentCellBinding {
    public final TextView ratingText;
    public final TextView emptyHint;
    public final TextView commentText;
    public final View editButton;
    public final LinearLayout actions;
    public final View changeButton;
    public final View deleteButton;

    public CommentCellBinding(TextView ratingText, TextView emptyHint, TextView commentText, View editButton, LinearLayout actions, View changeButton, View deleteButton) {
        this.ratingText = ratingText;
        this.emptyHint = emptyHint;
        this.commentText = commentText;
        this.editButton = editButton;
        this.actions = actions;
        this.changeButton = changeButton;
        this.deleteButton = deleteButton;
    }
}
