/*
 * Gives a font-icon button a highlighted look whenever it is selected or pressed. While
 * highlighted, its top icon and text turn to the selected color and its background switches to a
 * selected drawable. The old text color and background come back when neither state remains. Both
 * setSelected and the press path through dispatchSetPressed funnel into setState, and the selected
 * field records whether the highlight is currently applied. Background changes happen only on API
 * 16 and newer.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.shamanland.fonticon.FontIconButton;
import com.evlavo.kontaktkarte.dialer.R;

public class RateButton extends FontIconButton {

    /**
     * True while the highlight is applied. It is separate from the View's own selected state,
     * which setState reads to decide when to undo the highlight.
     */
    private boolean selected;
    private int selectedTextColor;
    /**
     * Color.WHITE is the starting value, and a saved color equal to it is treated as nothing to
     * restore on unhighlight.
     */
    private int savedTextColor = Color.WHITE;
    private Drawable savedBackground = null;
    private Drawable selectedBackground;

    public RateButton(Context context) {
        super(context);
        selectedTextColor = getResources().getColor(R.color.white);
    }

    public RateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedTextColor = getResources().getColor(R.color.white);
    }

    public RateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedTextColor = getResources().getColor(R.color.white);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setState(selected);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Pressing and releasing also reach setState, because View.setPressed calls
        // dispatchSetPressed.
        setState(pressed);
    }

    private void setState(boolean state) {
        Drawable drawable;
        if (state) {
            // Applying the highlight twice would save the highlighted color and background as the
            // originals, so a second call is ignored.
            if (selected) {
                return;
            }
            selected = true;
            // Index 1 of getCompoundDrawables is the top drawable.
            drawable = getCompoundDrawables()[1];
            if (drawable != null) {
                drawable.setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_IN);
            }
            savedTextColor = getCurrentTextColor();
            setTextColor(selectedTextColor);
            savedBackground = getBackground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(getSelectBackground());
            }
        } else {
            // A release while the button is still selected keeps the highlight. After
            // setSelected(true), pressing returns early above because selected is true, and
            // releasing returns early here because isSelected() is true.
            if (isSelected()) {
                return;
            }
            selected = false;
            drawable = getCompoundDrawables()[1];
            if (drawable != null) {
                drawable.clearColorFilter();
            }
            if (savedTextColor != Color.WHITE) {
                setTextColor(savedTextColor);
            }
            if (savedBackground != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(savedBackground);
                }
            }
        }
        // Puts the top drawable back and clears the left, right and bottom ones.
        setCompoundDrawables(null, drawable, null, null);
    }

    private Drawable getSelectBackground() {
        // Loaded on first use and cached; on API 21 and newer the theme-taking overload is used
        // with a null theme.
        if (selectedBackground == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                selectedBackground = getResources().getDrawable(R.drawable.rate_button_bg_selected, null);
            } else {
                selectedBackground = getResources().getDrawable(R.drawable.rate_button_bg_selected);
            }
        }
        return selectedBackground;
    }
}
