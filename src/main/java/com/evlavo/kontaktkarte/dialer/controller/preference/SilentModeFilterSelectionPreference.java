package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.BlockFilterPreferences;
import unnamed.SilentModeController;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.SelectionChangeListener;
import unnamed.StringUtils3;
import androidx.preference.PreferenceViewHolder;

/**
 * Shows radio buttons for choosing the silent mode filter (favourites or contacts) and follows
 * the enabled state of the silent mode preference.
 */
public class SilentModeFilterSelectionPreference extends Preference
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Must be assigned before the view is bound, since updateSelection reads it.
   */
  public BlockFilterPreferences settings;
  public EventBus ringerModeController;
  public SilentModeController filterHelper;

  /**
   * The root view of the {@link R.layout#silent_mode_preference_filter_selection}, kept for
   * updating its enabled/disabled look later on.
   */
  public View rootView;

  // The radioGroup contains the two RadioButtons favoritesButton and
  // contactsButton.
  public RadioGroup selectionGroup;
  public RadioButton favoritesButton;
  public RadioButton contactsButton;

  public SilentModeFilterSelectionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public SilentModeFilterSelectionPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SilentModeFilterSelectionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Needs the views found in n. An ordinal of 0 checks the favourites button and 1 the contacts
   * button; any other value is only logged and leaves the UI as it is.
   */
  public final void updateSelection() {
    int currentSelection = settings.getSilentModeFilterSelection();

    // Try to match the current selection to what's checked in the UI.
    // If a difference is detected, we will change (toggle) the selection.
    int checkedButton = selectionGroup.getCheckedRadioButtonId();

    int selectionIndex = StringUtils3.ordinalOf(currentSelection);
    if (selectionIndex != 0) {
      if (selectionIndex != 1) {
        DebugLog.info("Unknown SilentModeFilter".concat(
            currentSelection != 1 ? currentSelection != 2 ? "null" : "CONTACTS" : "FAVOURITES"));
        return;
      }
      if (checkedButton != R.id.selection_contacts) {
        // RadioButton.toggle() only checks an unchecked button; the group then unchecks the other
        // one and fires its change listener once one is set.
        contactsButton.toggle();
      }
    } else if (checkedButton != R.id.selection_favorites) {
      favoritesButton.toggle();
    }
  }

  @Override
  public final void onAttached() {
    super.onAttached();
    setLayoutResource(R.layout.silent_mode_preference_filter_selection);
    // Registered here and unregistered in p(); keep the two paired.
    getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    rootView = holder.itemView;

    // Find the UI controls by their id so that we can update their UI state to match the current
    // settings state.
    selectionGroup = (RadioGroup) holder.findViewById(R.id.selection_group);
    favoritesButton = (RadioButton) holder.findViewById(R.id.selection_favorites);
    contactsButton = (RadioButton) holder.findViewById(R.id.selection_contacts);

    // Drawn half transparent while isEnabled() is false.
    rootView.setAlpha(isEnabled() ? 1.0f : 0.5f);

    // Check the state of the UI, and if it does not match the state of the model,
    // toggle the radioButton.
    updateSelection();

    // Set after updateSelection, so the initial sync does not fire the listener; later calls from
    // onSharedPreferenceChanged do.
    selectionGroup.setOnCheckedChangeListener(new SelectionChangeListener(this));
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
    // SharedPreferences reports a null key when the preferences are cleared.
    if (key == null) {
      return;
    }
    if (key.equals(getContext().getString(R.string.pref_silent_mode))) {
      // Follow the enabled state of the silent mode preference.
      setEnabled(sharedPref.getBoolean(getContext().getString(R.string.pref_silent_mode), false));

      // rootView stays null until the first bind.
      if (rootView != null) {
        rootView.setAlpha(isEnabled() ? 1.0f : 0.5f);
      }
    } else if (key.equals(getContext().getString(R.string.pref_silent_mode_filter_selection))) {
      updateSelection();
    }
  }

  @Override
  public final void onDetached() {
    getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onDetached();
  }
}
