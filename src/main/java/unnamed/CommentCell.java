/*
 * Shows one rating with its comment in an inflated row and routes the row's buttons to a
 * CommentActionListener. setupViews builds the child views and wires their clicks once. bindRating
 * then fills them from a NumberRating and stores that rating, so later clicks report it. The
 * listener may be set at any time, and clicks are dropped while it is null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * A rating with its comment: stars, the comment or an empty hint, an edit button and the
 * change/delete actions, which go to the listener.
 */
public class CommentCell extends LinearLayout {
    public CommentCellBinding binding;
    public CommentActionListener listener;
    public NumberRating rating;

    /**
     * This constructor inflates the layout right away, so binding is ready for bindRating.
     */
    public CommentCell(Context context) {
        super(context);
        setupViews();
    }

    public CommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates comment_cell without attaching it and then adds it as the only child. It collects
     * the child views into binding and wires three clicks. Edit and change both call onEdit, and
     * delete calls onDelete. Each handler reads the rating field when it fires, so it reports the
     * rating bound last, or null before any bind.
     */
    public void setupViews() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_cell, this, false);
        addView(view);
        binding = new CommentCellBinding(view.findViewById(R.id.comment_rating), view.findViewById(R.id.comment_empty_hint),
                view.findViewById(R.id.comment_text), view.findViewById(R.id.comment_edit_button), view.findViewById(R.id.comment_actions),
                view.findViewById(R.id.comment_change), view.findViewById(R.id.comment_delete));
        binding.editButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit(rating);
            }
        });
        binding.changeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit(rating);
            }
        });
        binding.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(rating);
            }
        });
    }

    /**
     * Every bind resets the visibility state: the edit button is shown and the actions row is
     * hidden. A cell bound again therefore starts collapsed. A null rating leaves the stars text
     * empty. A null or empty comment hides the text and shows the hint instead, so exactly one of
     * the two is visible.
     */
    public void bindRating(NumberRating rating) {
        this.rating = rating;
        binding.ratingText.setText(rating.getRating() != null ? getResources().getString(R.string.detail_page_rating_stars, rating.getRating()) : "");
        boolean empty = rating.getComment() == null || rating.getComment().isEmpty();
        binding.commentText.setText(rating.getComment());
        binding.commentText.setVisibility(empty ? GONE : VISIBLE);
        binding.emptyHint.setVisibility(empty ? VISIBLE : GONE);
        binding.editButton.setVisibility(VISIBLE);
        binding.actions.setVisibility(GONE);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
