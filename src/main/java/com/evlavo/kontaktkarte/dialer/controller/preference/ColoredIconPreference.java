/*
 * A settings row that draws an icon, tinted with the accent-contrast color, over a background
 * tinted with a color taken from XML. Its title is shown in bold, followed by an optional hint
 * string. Only the two-argument constructor reads these values from styled attributes. onAttached
 * switches to the open_list_pref_layout, and onBindViewHolder applies the values each time the row
 * is bound.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.PreferenceAttributes;
import androidx.preference.PreferenceViewHolder;

public class ColoredIconPreference extends Preference {

  public int iconColor;
  public int iconResId;
  public String proHint;

  public ColoredIconPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Index 0 is read as the background color, index 1 as the icon resource and index 2 as the
    // hint flag. With none of them set, the color is 0, the icon id is -1 and the hint is empty.
    final TypedArray a = context.obtainStyledAttributes(attrs, PreferenceAttributes.COLORED_ICON, 0, 0);
    iconColor = a.getColor(0, 0);
    iconResId = a.getResourceId(1, -1);
    if (a.getBoolean(2, false)) {
      proHint = context.getString(R.string.pref_pro_hint);
    } else {
      proHint = "";
    }
    // All three values are already copied into fields, and the array must not be read after it is
    // recycled.
    a.recycle();
  }

  public ColoredIconPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ColoredIconPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public ColoredIconPreference(Context context) {
    super(context, null);
  }

  @Override
  public final void onAttached() {
    super.onAttached();
    // Assigned after super.onAttached(), so this layout replaces the one set there.
    setLayoutResource(R.layout.open_list_pref_layout);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    final ImageView iconView = (ImageView) holder.findViewById(R.id.icon);

    final ImageView iconBgView = (ImageView) holder.findViewById(R.id.icon_background);

    iconView.setImageDrawable(getContext().getDrawable(iconResId));
    // SRC_IN keeps the drawable's shape (its alpha) and replaces its colors with colorOnAccent.
    iconView.setColorFilter(getContext().getColor(R.color.colorOnAccent), PorterDuff.Mode.SRC_IN);
    iconBgView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

    final TextView titleView = (TextView) holder.findViewById(android.R.id.title);
    // For a title "Block" and an empty hint, this builds "<b>Block</b> " and shows "Block" in
    // bold. Any markup already in the title or hint is parsed as well, and flag 0 selects the
    // legacy HTML mode.
    titleView.setText(Html.fromHtml("<b>" + titleView.getText() + "</b> " + proHint, 0));
  }
}
