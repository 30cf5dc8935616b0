/*
 * Hosts a call-log call indicator made of a call counter, a call date and a CallIndicatorIcon. The
 * constructor inflates the layout and adds it as a child. It then resolves the three views plus
 * the root RelativeLayout into a public binding that other code uses to fill them.
 */
package com.evlavo.kontaktkarte.dialer.view.calllog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

import androidx.viewbinding.ViewBindings;

import unnamed.CallIndicatorViews;

public class CallLogCallIndicatorLayout extends RelativeLayout {

    public final CallIndicatorViews binding;

    public CallLogCallIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.call_log_call_indicator, this, false);
        addView(inflatedView);

        // missingId is set before each lookup, so a null result throws with the resource name of
        // that view; later lookups are skipped once one fails.
        int missingId = R.id.call_counter;
        TextView callCounter = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.call_counter);
        if (callCounter != null) {
            missingId = R.id.call_date;
            TextView callDate = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.call_date);
            if (callDate != null) {
                missingId = R.id.call_indicator;
                CallIndicatorIcon callIndicator = (CallIndicatorIcon) ViewBindings.findChildViewById(inflatedView, R.id.call_indicator);
                if (callIndicator != null) {
                    RelativeLayout rootLayout = (RelativeLayout) inflatedView;
                    binding = new CallIndicatorViews(rootLayout, callCounter, callDate, callIndicator);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }
}
