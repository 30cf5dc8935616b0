package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreference;

import unnamed.ProFeatureGated;
import androidx.preference.PreferenceViewHolder;

/**
 * A SwitchPreference whose summary comes from a string resource given in its XML attributes and
 * which is drawn translucent while disabled.
 */
public class EnableStateSwitchPreference extends SwitchPreference implements ProFeatureGated {

  public final int stateSummaryResId;

  public EnableStateSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  public EnableStateSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  public EnableStateSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.stateSummaryResId = ProFeatureGated.readStateSummaryResId(attrs);
  }

  /**
   * Not final, unlike in EnableStateListPreference; ProFeatureAbroadNumberBlockPreference replaces
   * this fixed summary with a country-based one.
   */
  @Override
  public void refreshSummary() {
    setSummary(getContext().getString(stateSummaryResId));
  }


  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Alpha is 1 or 0.5 depending on isEnabled(), reapplied on each call so it follows the latest state.
    holder.itemView.setAlpha(isEnabled() ? 1f : 0.5f);
  }
}
