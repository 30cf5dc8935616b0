/*
 * The two-argument constructor reads the grant button's label from the first styled attribute.
 * onAttached swaps in the preference_permission_missing layout. onBindViewHolder fills that
 * layout's button, title and summary itself and attaches a PreferenceClickListener to the button.
 * With the one-argument constructor or null attrs, permissionLabel stays null.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.PreferenceAttributes;
import unnamed.PreferenceClickListener;
import androidx.preference.PreferenceViewHolder;

/**
 * Shows a {@link androidx.preference.Preference} with a button that lets the user grant a missing
 * permission, using the preference_permission_missing layout.
 */
public class MissingPermissionPreference extends Preference {

  public String permissionLabel;

  public MissingPermissionPreference(Context context) {
    super(context, null);
  }

  public MissingPermissionPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, PreferenceAttributes.MISSING_PERMISSION);
      // TypedArray.getString returns null when the attribute is not set in XML.
      permissionLabel = a.getString(0);
      a.recycle();
    }
  }

  @Override
  public final void onAttached() {
    super.onAttached();
    // Assigned after super.onAttached(), so this layout replaces the one set there.
    setLayoutResource(R.layout.preference_permission_missing);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    Button btn = (Button) holder.findViewById(R.id.btn_grant_permission);
    // A new listener is made on each bind and replaces the one left on a recycled view.
    btn.setOnClickListener(new PreferenceClickListener(this, 12));
    btn.setText(permissionLabel);

    // The layout uses the app's own title and summary ids, which the base binding (keyed to
    // android.R ids) does not fill, so both are copied here.
    final TextView title = (TextView) holder.findViewById(R.id.title);
    title.setText(getTitle());

    final TextView summary = (TextView) holder.findViewById(R.id.summary);
    summary.setText(getSummary());
  }
}
