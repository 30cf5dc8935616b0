/*
 * All four constructors only pass their arguments to Preference. Each bind marks the row's root
 * view with a fixed string tag, so code that reads view tags can pick these rows out.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

/**
 * A {@link Preference} which has its root View tagged with "use_background_divider".
 */
public class PreferenceWithBackgroundDividerTag extends Preference {

  public PreferenceWithBackgroundDividerTag(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public PreferenceWithBackgroundDividerTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public PreferenceWithBackgroundDividerTag(Context context) {
    super(context, null);
  }

  public PreferenceWithBackgroundDividerTag(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Set on every bind, because a recycled view is bound again; any earlier tag on the view is
    // overwritten.
    holder.itemView.setTag("use_background_divider");
  }
}
