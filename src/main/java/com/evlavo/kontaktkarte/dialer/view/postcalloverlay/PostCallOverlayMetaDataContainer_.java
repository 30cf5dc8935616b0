/*
 * Prepares a post-call metadata container that inflates the base metadata container layout into
 * itself and then fills its divider, header container and content container. While its own
 * injection helper is current, the constructor creates a ContextProvider and fetches the
 * preference, settings, theme and legal-note helpers for the context. After inflation, inject is
 * called. findViews assigns the three child views and then runs setupHeader, so header setup has
 * both the helpers and the found views available.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;

import e6.ContextProvider;

import f6.SettingsHelper;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

import i6.ThemeHelper;

import x6.PreferenceHelper;

public final class PostCallOverlayMetaDataContainer_
extends PostCallOverlayMetaDataContainer
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PostCallOverlayMetaDataContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The prior helper is restored at the end so that registration and the helper fields are
        // tied to viewInjector alone.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        contextProvider = new ContextProvider(getContext());
        InjectionHelper.register(this);
        preferenceHelper = PreferenceHelper.getInstance(getContext());
        settingsHelper = SettingsHelper.getInstance(getContext());
        themeHelper = ThemeHelper.getInstance(getContext());
        legalNoteHelper = LegalNoteHelper.getInstance(getContext());
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        // Kept as a plain View, so no cast is needed and any view type at that id is accepted.
        divider = viewFinder.findView(R.id.divider);
        headerContainer = (FrameLayout) viewFinder.findView(R.id.header_container);
        container = (LinearLayout) viewFinder.findView(R.id.container);
        // Runs only after all three fields are set; a missing id leaves that field null at this
        // point.
        setupHeader();
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.base_meta_data_container, this);
            viewInjector.inject(this);
        }
        // super.onFinishInflate runs on every call, including repeats where the inflated flag
        // skips inflation.
        super.onFinishInflate();
    }

}
