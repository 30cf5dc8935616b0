/*
 * Relative layout shown as a 70 percent opaque veil in the background color, set by the two
 * constructors that take attributes.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evlavo.kontaktkarte.dialer.R;

public class FadeLayout extends RelativeLayout {

    public FadeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(context.getColor(R.color.colorBackground));
        this.setAlpha(0.7f);
    }

    /**
     * Keeps the default background and full opacity.
     */
    public FadeLayout(final Context context) {
        super(context);
    }

    public FadeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundColor(context.getColor(R.color.colorBackground));
        this.setAlpha(0.7f);
    }
}
