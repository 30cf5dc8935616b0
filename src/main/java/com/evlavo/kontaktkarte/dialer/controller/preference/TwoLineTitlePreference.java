/*
 * A checkbox preference whose title may wrap onto several lines: once the standard binding has
 * filled the row, it finds the platform title view and turns off single-line mode, so long titles
 * are not cut to one line.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TwoLineTitlePreference extends CheckBoxPreference {

    public TwoLineTitlePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TwoLineTitlePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineTitlePreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView titleView = view.findViewById(android.R.id.title);
        // A custom row layout may have no view with the platform title id, so the change is
        // skipped instead of failing.
        if(titleView != null){
            titleView.setSingleLine(false);
        }
    }
}
