/*
 * Report form that shows the comment under review, with cancel and report buttons, a rule hint
 * with clickable links, an error text and a progress bar. The constructor inflates the layout and
 * looks up each required child in turn. Callers set the report info, the API and the finish
 * listener through setters. setLoading switches the form between its busy and idle states.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.RatingReportApi;
import com.evlavo.kontaktkarte.dialer.model.api.RatingReportInfo;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public final class ReportCommentView extends LinearLayout {
    public RatingReportInfo reportInfo;
    public final ReportCommentBinding binding;
    public RatingReportApi ratingReportApi;
    public DialogHandle finishReportListener;

    public ReportCommentView(FragmentContextWrapper fragmentContextWrapper) {
        super(fragmentContextWrapper);
        // Inflated without attaching, then added as the single child.
        View inflate = LayoutInflater.from(fragmentContextWrapper).inflate(R.layout.report_comment_view, this, false);
        addView(inflate);
        // i always holds the id being looked for, so the exception at the end names the first
        // missing view.
        int i = R.id.cancel_btn;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cancel_btn);
        if (textView != null) {
            i = R.id.report_btn;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.report_btn);
            if (linearLayout != null) {
                i = R.id.report_rule_hint;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.report_rule_hint);
                if (textView2 != null) {
                    i = R.id.report_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.report_text);
                    if (textView3 != null) {
                        i = R.id.report_value;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.report_value);
                        if (textView4 != null) {
                            i = R.id.send_error_text;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.send_error_text);
                            if (textView5 != null) {
                                i = R.id.send_hint;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.send_hint);
                                if (progressBar != null) {
                                    // the inflated root must be a LinearLayout
                                    LinearLayout rootLayout = (LinearLayout) inflate;
                                    this.binding = new ReportCommentBinding(textView, linearLayout, textView2, textView3, textView4, textView5, progressBar);
                                    // Both buttons share one listener class; the second argument,
                                    // 0 for cancel and 1 for report, selects the action.
                                    textView.setOnClickListener(new ReportClickListener(this, 0));
                                    linearLayout.setOnClickListener(new ReportClickListener(this, 1));
                                    // Needed so links in the hint text respond to taps; the link
                                    // color follows the theme's onSurface color.
                                    textView2.setMovementMethod(LinkMovementMethod.getInstance());
                                    textView2.setLinkTextColor(getContext().getColor(R.color.colorOnSurface));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void setLoading(boolean z) {
        ReportCommentBinding binding = this.binding;
        ((ProgressBar) binding.progressBar).setVisibility(z ? 0 : 8);
        ((LinearLayout) binding.reportButton).setEnabled(!z);
        ((TextView) binding.labelView).setAlpha(z ? 0.75f : 1.0f);
    }

    public void setFinishReportListener(DialogHandle finishReportListener) {
        this.finishReportListener = finishReportListener;
    }

    public void setRatingReportApi(RatingReportApi ratingReportApi) {
        this.ratingReportApi = ratingReportApi;
    }

    public void setReportInfo(RatingReportInfo reportInfo) {
        this.reportInfo = reportInfo;
        ((TextView) binding.commentView).setText(reportInfo.getComment());
    }
}
