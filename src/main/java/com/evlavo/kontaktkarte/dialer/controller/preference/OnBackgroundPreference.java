/*
 * Recolors the preference's icon with the colorOnBackground color each time its row view is bound;
 * the constructors only pass through to Preference.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evlavo.kontaktkarte.dialer.R;

public class OnBackgroundPreference extends Preference {

    public OnBackgroundPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        // Base binding runs first, so the icon is recolored after the standard row setup.
        super.onBindView(view);
        // Drawable.setTint exists from API 21; older versions get an SRC_IN color filter instead,
        // which keeps the icon's shape and paints it in the solid color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getIcon().setTint(ContextCompat.getColor(getContext(), R.color.colorOnBackground));
        } else {
            getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        }
    }

    public OnBackgroundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBackgroundPreference(Context context) {
        super(context);
    }
}
