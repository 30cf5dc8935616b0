/*
 * Each of the three constructors calls the ListPreference constructor and then stores a summary
 * string resource id, read from the XML attributes by ProFeatureGated. refreshSummary shows that
 * fixed string instead of the summary ListPreference would build. Each bind sets the row's alpha
 * from isEnabled().
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import unnamed.ProFeatureGated;
import androidx.preference.PreferenceViewHolder;

/**
 * A ListPreference whose summary comes from a string resource given in its XML attributes and
 * which is drawn translucent while disabled.
 */
public class EnableStateListPreference extends ListPreference implements ProFeatureGated {

  public final int stateSummaryResId;

  public EnableStateListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  public EnableStateListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  public EnableStateListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  @Override
  public final void refreshSummary() {
    // The summary stays the same whichever entry is selected.
    setSummary(getContext().getString(stateSummaryResId));
  }


  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Applied on every bind, so a recycled row takes the current enabled state: 1 when enabled,
    // 0.5 when not.
    holder.itemView.setAlpha(isEnabled() ? 1f : 0.5f);
  }
}
