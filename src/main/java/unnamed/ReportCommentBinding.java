/*
 * Gives ReportCommentView one final reference to each view of the report form, all set once in the
 * constructor; ReportClickListener drives the error text and the loading state through them.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of report_comment_view, looked up by ReportCommentView.
 */
public final class ReportCommentBinding {
    public final TextView cancelButton;
    public final LinearLayout reportButton;
    public final TextView ruleHint;
    public final TextView commentView;
    public final TextView labelView;
    /**
     * This is shown only after a failed send and hidden again at the start of each new attempt.
     */
    public final TextView sendErrorText;
    public final ProgressBar progressBar;

    public ReportCommentBinding(TextView cancelButton, LinearLayout reportButton, TextView ruleHint, TextView commentView,
                                TextView labelView, TextView sendErrorText, ProgressBar progressBar) {
        this.cancelButton = cancelButton;
        this.reportButton = reportButton;
        this.ruleHint = ruleHint;
        this.commentView = commentView;
        this.labelView = labelView;
        this.sendErrorText = sendErrorText;
        this.progressBar = progressBar;
    }
}
