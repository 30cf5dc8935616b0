/*
 * Builds the comment slide from an inflated layout and reports every edit of the comment field to
 * an optional listener. The rating field must be set by the caller before updateState, which picks
 * the hint from it. bindNumber puts the phone number into the title.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Comment slide of the rating slideshow: the title with the number, the comment field and a hint
 * that follows the stars given (a low rating asks for a reason).
 */
public final class CommentView extends LinearLayout implements SlideContent, NumberTitled {
    public final CommentViewBinding binding;
    /**
     * Stars the user gave, read only by updateState; null means none given yet.
     */
    public Integer rating;
    public CommentChangeListener commentChangeListener;

    public CommentView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.slide_content_comment, this, false);
        addView(view);
        binding = new CommentViewBinding(view.findViewById(R.id.title), view.findViewById(R.id.comment_input), view.findViewById(R.id.comment_hint));
        // The watcher fires after each change and passes the whole current text, not just the
        // edit. Changes made while no listener is set are not replayed later.
        binding.commentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (commentChangeListener != null) {
                    commentChangeListener.onCommentChanged(s.toString());
                }
            }
        });
    }

    public void setCommentChangeListener(CommentChangeListener listener) {
        this.commentChangeListener = listener;
    }

    /**
     * Shows the hint that fits the stars given.
     */
    public void updateState() {
        // Ratings of 2 or less get the negative hint, while null or anything above 2 gets the
        // normal one. For example, 2 gives the negative hint, and 3 or null gives the normal one.
        binding.commentHint.setText(rating != null && rating <= 2 ? R.string.slideshow_comment_hint_negative : R.string.slideshow_comment_hint);
    }

    @Override
    public void bindNumber(String number) {
        // The number is formatted into the title string resource as its argument.
        binding.title.setText(getResources().getString(R.string.slide_content_title_comment, number));
    }

    /**
     * Views of slide_content_comment.
     */
    public static final class CommentViewBinding {
        public final TextView title;
        public final EditText commentInput;
        public final TextView commentHint;

        public CommentViewBinding(TextView title, EditText commentInput, TextView commentHint) {
            this.title = title;
            this.commentInput = commentInput;
            this.commentHint = commentHint;
        }
    }
}
