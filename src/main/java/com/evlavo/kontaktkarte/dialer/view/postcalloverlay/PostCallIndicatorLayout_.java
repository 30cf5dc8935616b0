/*
 * Builds a call indicator view that inflates its layout into itself and then fills its icon and
 * text fields through an injection helper. The constructor registers the view with its own helper.
 * The first onFinishInflate inflates the layout and calls inject. findViews reads the three
 * children by id through a ViewFinder, and findView answers those lookups from this view's own
 * hierarchy.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

public final class PostCallIndicatorLayout_
extends PostCallIndicatorLayout
implements ViewFinder, Injectable {

    /**
     * Set after the first inflation so that a repeated onFinishInflate call does not add a second
     * copy of the children.
     */
    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PostCallIndicatorLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    private void injectViews() {
        // replaceCurrent returns the helper that was current before. It is kept so it can be put
        // back once this view has been registered with viewInjector.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        // Each cast throws ClassCastException if the layout holds a view of another type at that
        // id.
        callIndicator = (CallIndicatorIcon) viewFinder.findView(R.id.call_indicator);
        clockIcon = (ImageView) viewFinder.findView(R.id.ic_clock);
        callText = (TextView) viewFinder.findView(R.id.call_text);
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.postcall_call_indicator, this);
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
