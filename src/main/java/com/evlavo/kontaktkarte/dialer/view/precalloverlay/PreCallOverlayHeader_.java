/*
 * Prepares the header shown before a call. On the first onFinishInflate the layout is inflated
 * only when the view has no children, then inject is called on the view's own helper. findViews
 * fetches the swipe icon and at once calls startSwipeHint.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

public final class PreCallOverlayHeader_
extends PreCallOverlayHeader
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PreCallOverlayHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Saving and restoring the previous helper keeps this registration on viewInjector.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        swipeIcon = (ImageView) viewFinder.findView(R.id.swipe_icon);
        // Runs right after the icon is assigned; if the id was not in the layout, swipeIcon is
        // null here.
        startSwipeHint();
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children that came from XML are used as they are, so the header layout is not added
            // twice.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.precall_overlay_header, this);
            }
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
