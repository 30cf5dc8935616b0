/*
 * Button that falls back to the theme's buttonStyle attribute and shows its enabled state through
 * opacity: full when enabled, 20 percent when disabled.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;

public class BaseButton extends androidx.appcompat.widget.AppCompatButton {

    public BaseButton(final Context context) {
        // No attributes; uses the same buttonStyle default as the two-argument constructor.
        this(context, null, R.attr.buttonStyle);
    }

    public BaseButton(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.buttonStyle);
    }

    public BaseButton(final Context context, final AttributeSet attrs,
                      final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        //update visually
        this.setAlpha(enabled ? 1.0f : 0.2f);
    }
}
