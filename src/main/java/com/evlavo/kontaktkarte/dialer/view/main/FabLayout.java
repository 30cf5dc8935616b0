/*
 * Drives a floating action button whose icon and visibility follow a DisplayMode, plus a one-shot
 * tooltip. updateMode replaces the icon only when the mode changes, but it recomputes visibility
 * on every call. updateTooltip fades the tooltip in once, when the mode is SAVE_CONTACT and
 * tooltipPending is set. onFinishInflate applies the current mode once the child views exist.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;

import unnamed.ActionClickListener;
import unnamed.BaseLayout;
import unnamed.DebugLog;
import unnamed.DisplayMode;
import unnamed.ToolbarListener;

public class FabLayout extends BaseLayout {

    /**
     * Starts as NOT_DISPLAYED; setMode stores that mode but skips the icon and tooltip work for
     * it.
     */
    public DisplayMode displayMode;
    /**
     * One-shot flag that updateTooltip clears when it shows the tooltip.
     */
    public boolean tooltipPending;

    public FabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        this.displayMode = DisplayMode.NOT_DISPLAYED;
    }

    private void setMode(final DisplayMode mode) {
        this.displayMode = mode;
        if (!DisplayMode.NOT_DISPLAYED.equals(mode)) {
            ((FloatingActionButton) binding.fab).setImageResource(mode.iconRes);
            updateTooltip();
        }
    }

    public final void updateMode(final DisplayMode mode) {
        // Skipping equal modes avoids reloading the same icon drawable.
        if (!displayMode.equals(mode)) {
            setMode(mode);
        }
        // A mode whose iconRes is NO_ID hides the whole layout with GONE, so it takes no space.
        setVisibility(mode.iconRes == View.NO_ID ? View.GONE : View.VISIBLE);
    }

    public final void updateTooltip() {
        // Check if tooltip should be displayed
        if (DisplayMode.SAVE_CONTACT.equals(displayMode) && tooltipPending) {
            // Cleared before fading in, so a later updateTooltip hides the tooltip instead of
            // showing it again.
            tooltipPending = false;
            ((CustomToolTip) binding.tooltip).fadeIn();
        } else {
            ((CustomToolTip) binding.tooltip).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // With the initial NOT_DISPLAYED mode the equality check skips setMode, so this call only
        // sets visibility.
        updateMode(displayMode);
    }

    public void setOnClickListener(ToolbarListener listener) {
        if (listener != null) {
            // A null listener throws (DebugLog.log), and any earlier listener stays in place.
            setOnClickListener(new ActionClickListener(7, this, listener));
        } else {
            DebugLog.log("Listener cannot be null");
        }
    }

    public FabLayout(Context context) {
        super(context);
        this.displayMode = DisplayMode.NOT_DISPLAYED;
    }
}
