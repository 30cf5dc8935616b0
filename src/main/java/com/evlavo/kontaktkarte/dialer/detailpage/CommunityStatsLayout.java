/*
 * Vertical layout that holds community statistics views: four value texts, a SpamActivityChart and
 * the row around it. Every constructor calls inflateLayout. It inflates community_stats_layout as
 * the single child, looks up the six views and stores them in CommunityStatsBinding. The class has
 * no setters, so callers fill the views through binding.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.CommunityStatsBinding;

public class CommunityStatsLayout extends LinearLayout {

  /**
   * Set only when all six views are found; otherwise construction throws and the field stays null.
   */
  public CommunityStatsBinding binding;

  public CommunityStatsLayout(@NonNull Context context) {
    super(context);
    inflateLayout();
  }

  public CommunityStatsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
  }

  public CommunityStatsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout();
  }

  public final void inflateLayout() {
    setOrientation(VERTICAL);
    // attachToRoot is false, so the next line adds the view as a child explicitly.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.community_stats_layout, this, false);
    addView(view);
    // remember the id that is checked, so a missing view can be reported by name
    int missingId = R.id.blocked_by_value;
    TextView blockedByValue = (TextView) ViewBindings.findChildViewById(view, R.id.blocked_by_value);
    if (blockedByValue != null) {
      missingId = R.id.blocked_calls_value;
      TextView blockedCallsValue = (TextView) ViewBindings.findChildViewById(view, R.id.blocked_calls_value);
      if (blockedCallsValue != null) {
        missingId = R.id.last_spam_call_value;
        TextView lastSpamCallValue = (TextView) ViewBindings.findChildViewById(view, R.id.last_spam_call_value);
        if (lastSpamCallValue != null) {
          missingId = R.id.spam_activity_chart;
          // A view with this id but of another type throws ClassCastException here rather than the
          // NullPointerException below.
          SpamActivityChart spamActivityChart = (SpamActivityChart) ViewBindings.findChildViewById(view, R.id.spam_activity_chart);
          if (spamActivityChart != null) {
            missingId = R.id.spam_activity_row;
            LinearLayout spamActivityRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.spam_activity_row);
            if (spamActivityRow != null) {
              missingId = R.id.spam_calls_value;
              TextView spamCallsValue = (TextView) ViewBindings.findChildViewById(view, R.id.spam_calls_value);
              if (spamCallsValue != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new CommunityStatsBinding(blockedByValue, blockedCallsValue, lastSpamCallValue,
                    spamActivityChart, spamActivityRow, spamCallsValue);
                return;
              }
            }
          }
        }
      }
    }
    // For example, a layout lacking spam_calls_value reaches this line with missingId set to that
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
}
