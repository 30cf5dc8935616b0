/*
 * Finds a CallIndicatorIcon and two TextViews for this CallLogCallIndicatorLayout. It inflates
 * R.layout.call_log_call_indicator only if the view has no children yet, then hands itself to
 * binder.a on the first onFinishInflate. c stores the three views in private fields of this class.
 */
package com.evlavo.kontaktkarte.dialer.view.calllog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

import hc.a_2;
import hc.b_2;
import hc.c_2;

public final class CallLogCallIndicatorLayout_ extends CallLogCallIndicatorLayout
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    /**
     * Private to this subclass, so code in CallLogCallIndicatorLayout cannot read these fields.
     */
    private CallIndicatorIcon callIndicator;
    private TextView callCounter;
    private TextView callDate;

    public CallLogCallIndicatorLayout_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        callIndicator = (CallIndicatorIcon) finder
            .i(R.id.call_indicator);
        callCounter = (TextView) finder
            .i(R.id.call_counter);
        callDate = (TextView) finder
            .i(R.id.call_date);

    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			// If the XML already declared children, they are kept and the layout resource is
			// skipped, so c has to find the three ids among those children.
			if (getChildCount() == 0) {
				View.inflate(getContext(), R.layout.call_log_call_indicator, this);
			}

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
