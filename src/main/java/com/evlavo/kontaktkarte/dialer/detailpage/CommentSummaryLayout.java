/*
 * Vertical layout that shows a comment summary which can be expanded and collapsed. Every
 * constructor calls inflateLayout. That method inflates comment_summary_layout, requires six child
 * views and keeps the expand button and summary text in the binding; the button's clicks go to
 * DetailCardClickListener. updateSummaryText renders from the summary and expanded fields, so
 * callers set those first and then call it.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.CommentSummary;
import unnamed.CommentSummaryBinding;
import unnamed.DetailCardClickListener;

public class CommentSummaryLayout extends LinearLayout {

  public CommentSummaryBinding binding;
  /**
   * Starts as CommentSummary.EMPTY rather than null.
   */
  public CommentSummary summary = CommentSummary.EMPTY;

  /**
   * Picks full or truncated text, and the "less" or "more" label.
   */
  public boolean expanded;

  public CommentSummaryLayout(@NonNull Context context) {
    super(context);
    inflateLayout();
  }

  public CommentSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
  }

  public CommentSummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout();
  }

  public final void inflateLayout() {
    setOrientation(VERTICAL);
    // Inflated with attachToRoot false and then added, so the inflated root becomes this layout's
    // single child.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_summary_layout, this, false);
    addView(view);
    // remember the id that is checked, so a missing view can be reported by name
    int missingId = R.id.ai_disclaimer;
    // The four ai views are required even though the binding does not keep them; a missing one
    // still throws below.
    if ((TextView) ViewBindings.findChildViewById(view, R.id.ai_disclaimer) != null) {
      missingId = R.id.ai_icon;
      if ((ImageView) ViewBindings.findChildViewById(view, R.id.ai_icon) != null) {
        missingId = R.id.ai_label;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.ai_label) != null) {
          missingId = R.id.ai_marker;
          if ((TextView) ViewBindings.findChildViewById(view, R.id.ai_marker) != null) {
            missingId = R.id.expand_btn;
            TextView expandButton = (TextView) ViewBindings.findChildViewById(view, R.id.expand_btn);
            if (expandButton != null) {
              missingId = R.id.summary_text;
              TextView summaryText = (TextView) ViewBindings.findChildViewById(view, R.id.summary_text);
              if (summaryText != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new CommentSummaryBinding(expandButton, summaryText);
                expandButton.setOnClickListener(new DetailCardClickListener(this, 5));
                return;
              }
            }
          }
        }
      }
    }
    // The message names the first missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  public final void updateSummaryText() {
    binding.summaryText.setText(expanded ? summary.text : getTruncatedSummary(summary.text));
    // Uses the same 250 limit as getTruncatedSummary, so the button appears exactly when the
    // collapsed text is cut.
    binding.expandButton.setVisibility(summary.text.length() > 250 ? VISIBLE : GONE);
    binding.expandButton.setText(expanded ? R.string.less : R.string.more);
  }

  private String getTruncatedSummary(String summary) {
    if (summary.length() > 250) {
      // Keeps 247 chars, or 246 when char 246 is a high surrogate, so a surrogate pair is not
      // split. Example: a 300-char text keeps indices 0 to 246 unless index 246 starts an emoji.
      int bound = Character.isHighSurrogate(summary.charAt(246)) ? 246 : 247;
      String truncated = summary.substring(0, bound);
      // drop trailing whitespace before appending the ellipsis
      int end = truncated.length();
      // The end != 0 check stops the loop on an all-whitespace prefix, which then yields just
      // "...".
      while (end != 0 && Character.isWhitespace(truncated.charAt(end - 1))) {
        end--;
      }
      return truncated.substring(0, end) + "...";
    }
    return summary;
  }
}
