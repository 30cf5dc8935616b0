package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * An {@link EnableStateSwitchPreference} that uses the pro_preference_switch layout.
 */
public class ProFeatureSwitchPreference extends EnableStateSwitchPreference {

  public ProFeatureSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ProFeatureSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ProFeatureSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onAttached() {
    super.onAttached();
    // Assigned after super.onAttached(), so it replaces the value set there;
    // ProFeatureAbroadNumberBlockPreference uses the same layout.
    setLayoutResource(R.layout.pro_preference_switch);
  }
}
