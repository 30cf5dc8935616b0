/*
 * Keeps a switch row's checked state and summary in step with SharedPreferences while the row is
 * attached. A change to the country filter list rebuilds the summary. A change to the block-abroad
 * key re-reads the flag and calls setChecked, which rebuilds the summary as well. onAttached
 * registers the listener and onDetached removes it, so updates arrive only in between. The
 * pro_preference_switch layout is used, and its description area gets its own click listener.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.Country;

import java.util.List;

import unnamed.BlockFilterPreferences;
import unnamed.BlockPreferenceAction;
import unnamed.PreferenceClickListener;
import androidx.preference.PreferenceViewHolder;

/**
 * A {@link EnableStateSwitchPreference} that shows a summary depending on the "blockAbroadNumbersFilterList"
 * value, by using the {@link BlockFilterPreferences} class.
 */
public class ProFeatureAbroadNumberBlockPreference extends EnableStateSwitchPreference
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public BlockPreferenceAction abroadNumberFilter;

  public ProFeatureAbroadNumberBlockPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ProFeatureAbroadNumberBlockPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ProFeatureAbroadNumberBlockPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void setChecked(boolean z) {
    super.setChecked(z);
    // Rebuilt after every change of checked state, so this summary replaces whatever text the
    // switch would show for that state.
    refreshSummary();
  }

  /**
   * Refreshes the summary that is being shown underneath the title on this Preference
   * in the UI. The summary depends on how many countries are selected.
   */
  @Override
  public final void refreshSummary() {
    // A new BlockFilterPreferences is built from the context on every call.
    BlockFilterPreferences preferences = new BlockFilterPreferences(getContext());

    // The filterSummary depends on the number of filters within the blockAbroadNumbersFilterList preference value.
    String summary;

    // Three cases. Without the key, the no-country text is shown. A stored list of exactly one
    // country gives the one-country text with that country's name. A list of any other size, empty
    // included, gets the more-than-one text.
    if (preferences.prefs.contains("blockAbroadNumbersFilterList")) {
      List<Country> abroadNumberFilter = preferences.getBlockAbroadNumbersFilterList();
      if (abroadNumberFilter.size() == 1) {
        summary = getContext().getString(
            R.string.pref_summary_block_abroad_numbers_one_country_selected,
            abroadNumberFilter.get(0).getName()
        );
      } else {
        summary = getContext().getString(
            R.string.pref_summary_block_abroad_numbers_more_than_one_country_selected);
      }
    } else {
      summary = getContext().getString(R.string.pref_summary_block_abroad_numbers_no_country_selected);
    }
    setSummary(summary);
  }

  @Override
  public final void onAttached() {
    super.onAttached();
    setLayoutResource(R.layout.pro_preference_switch);
    getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // A new click listener is set on the layout's description area at every bind.
    final RelativeLayout descriptionContent = (RelativeLayout) holder.findViewById(
        R.id.description_content);
    descriptionContent.setOnClickListener(
        new PreferenceClickListener(this, 20)
    );
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Android passes a null key when the preferences are cleared; such calls change nothing here.
    if (key == null) {
      return;
    }

    if (key.equals("blockAbroadNumbersFilterList")) {
      refreshSummary();
    } else if (key.equals(getContext().getString(R.string.pref_block_abroad_numbers))) {
      // The flag is read through BlockFilterPreferences, not from the sharedPreferences argument.
      boolean isEnabled = (new BlockFilterPreferences(getContext())).isBlockAbroadNumbersEnabled();
      setChecked(isEnabled);
    }
  }

  @Override
  public final void onDetached() {
    // Pairs with the registration in onAttached, so the SharedPreferences stops calling into this
    // preference once it is detached.
    getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onDetached();
  }
}
