/*
 * Keeps the summary text view and its expand button, passed in once through the constructor.
 */
package unnamed;

import android.widget.TextView;

/**
 * Views of comment_summary_layout that CommentSummaryLayout keeps.
 */
public final class CommentSummaryBinding {
    public final TextView expandButton;
    public final TextView summaryText;

    public CommentSummaryBinding(TextView expandButton, TextView summaryText) {
        this.expandButton = expandButton;
        this.summaryText = summaryText;
    }
}
