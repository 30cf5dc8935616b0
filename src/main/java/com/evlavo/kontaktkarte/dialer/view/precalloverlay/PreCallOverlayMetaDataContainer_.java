/*
 * Sets up the pre-call metadata container. The constructor registers the view with its own
 * injection helper, fetches a PreferenceHelper for the context while that helper is current, then
 * restores the previous one. On the first onFinishInflate the base metadata container layout is
 * always inflated into the view and inject is called. findViews only assigns the divider, header
 * container and content container and calls no setup method.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

import x6.PreferenceHelper;

public final class PreCallOverlayMetaDataContainer_
extends PreCallOverlayMetaDataContainer
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PreCallOverlayMetaDataContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The prior helper is put back after the preference field is set, so outer injection state
        // is unchanged.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        preferenceHelper = PreferenceHelper.getInstance(getContext());
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        // A plain View, so no cast is needed for the divider.
        divider = viewFinder.findView(R.id.divider);
        headerContainer = (FrameLayout) viewFinder.findView(R.id.header_container);
        container = (LinearLayout) viewFinder.findView(R.id.container);
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once; super.onFinishInflate still runs on every call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.base_meta_data_container, this);
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
