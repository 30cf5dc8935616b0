/*
 * Inflates the post-call indicator layout as the only child and keeps its call indicator icon,
 * call text and clock image in binding. If any of the three views is missing, the constructor
 * throws a NullPointerException that names the resource id of the first one not found.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

import unnamed.CallIndicatorBinding;

public class PostCallIndicatorLayout extends LinearLayout {

    public final CallIndicatorBinding binding;

    public PostCallIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added, so view is the inflated root rather than this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.postcall_call_indicator, this, false);
        addView(view);

        // i is updated before each lookup so the exception names the first missing view.
        int i = R.id.call_indicator;
        final CallIndicatorIcon callIndicator = (CallIndicatorIcon) ViewBindings.findChildViewById(view, R.id.call_indicator);
        if (callIndicator != null) {
            i = R.id.call_text;
            final TextView callText = (TextView) ViewBindings.findChildViewById(view, R.id.call_text);
            if (callText != null) {
                i = R.id.ic_clock;
                final ImageView icClock = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_clock);
                if (icClock != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new CallIndicatorBinding(callIndicator, callText, icClock);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null, because success returns early.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
