package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * A button of the call interceptor: icon, label and, for the action button, a colour.
 */
public class CallInterceptorButton extends FrameLayout {

    public final Button button;

    public CallInterceptorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.call_interceptor_btn, this);
        button = findViewById(R.id.button);
    }

    public void configure(int iconRes, int colorRes, String text) {
        button.setText(text);
        button.setTextColor(getContext().getColor(colorRes));
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setIconAndLabel(int iconRes, int labelRes) {
        button.setText(labelRes);
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /**
     * Clicks land on the inner button, so the listener goes there.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
