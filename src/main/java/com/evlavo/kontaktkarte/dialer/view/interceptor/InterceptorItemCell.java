package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.PostCallOverlayItemCell;

import unnamed.AnalyticsScreen;

/**
 * Number header of the call interceptor: the post-call cell, tracked as the interceptor.
 */
public class InterceptorItemCell extends PostCallOverlayItemCell {

    public InterceptorItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.CALL_INTERCEPTOR;
    }
}
