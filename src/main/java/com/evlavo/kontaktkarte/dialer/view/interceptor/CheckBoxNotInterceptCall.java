/*
 * Keeps the checked state in a private flag and shows it in the icon. toggle flips both, and
 * isChecked reads the flag. The box starts unchecked with the outline icon, and nothing here flips
 * it on click.
 */
package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The interceptor's "don't show again" box: a check icon and a label; the owner toggles it on
 * click.
 */
public class CheckBoxNotInterceptCall extends LinearLayout {

    public final ImageView checkIcon;
    public final TextView actionView;
    private boolean checked;

    public CheckBoxNotInterceptCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.call_interceptor_check_box, this);
        checkIcon = findViewById(R.id.check_icon);
        actionView = findViewById(R.id.action_view);
        // The outline icon matches the initial unchecked state.
        checkIcon.setImageResource(R.drawable.ic_check_box_outline);
    }

    public void setLabel(int labelRes) {
        actionView.setText(labelRes);
    }

    /**
     * Flips the flag and swaps the icon to match, so two calls return the box to its earlier
     * state.
     */
    public void toggle() {
        checked = !checked;
        checkIcon.setImageResource(checked ? R.drawable.ic_check_box : R.drawable.ic_check_box_outline);
    }

    public boolean isChecked() {
        return checked;
    }
}
