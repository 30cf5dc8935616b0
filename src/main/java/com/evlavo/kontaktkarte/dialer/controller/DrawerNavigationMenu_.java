/*
 * Wraps the drawer navigation menu view so that its services are set when it is built and its menu
 * is set up once its XML children exist. The constructor assigns the context provider,
 * preferences, context helper and legal-note helper while this view's InjectionHelper is current,
 * then restores the previous helper. onFinishInflate hands the view to viewBinder the first time
 * it runs. injectViews does no lookups and only calls setupMenu.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;

import common.ContextHelper;
import common.ContextProvider;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

public final class DrawerNavigationMenu_
    extends NavigationMenuBase
    implements ViewFinder, Injectable {


    /**
     * Set once in onFinishInflate so that later calls do not hand the view to viewBinder again.
     */
    private boolean viewsInjected = false;
    private final InjectionHelper viewBinder = new InjectionHelper();

    public DrawerNavigationMenu_(Context context, AttributeSet attrs) {
        // This two-argument constructor is the one used when the view is inflated from XML;
        // services are assigned right after the super constructor returns.
        super(context, attrs);
        injectServices();
    }

    private void injectServices() {
        // Unlike the activities, this view does its own swap. Its helper is current while the
        // fields are assigned and prepare is called, and the previous helper is restored before
        // the constructor returns.
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        // getContext() is the context this view was constructed with, so every collaborator is
        // obtained from it.
        this.contextProvider = new ContextProvider(this.getContext());
        preferenceHelper = PreferenceHelper.getInstance(this.getContext());
        contextHelper = ContextHelper.getInstance(this.getContext());
        legalNoteHelper = LegalNoteHelper.getInstance(this.getContext());
        InjectionHelper.prepare(this);
        InjectionHelper.swap(previousViewBinder);
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        // The menu view needs no fields looked up, so setup runs straight away.
        setupMenu();
    }

    @Override
    public View findView(int id) {
        // Searches only this view and its children.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Views are injected only once, after the first inflation
        if (!viewsInjected) {
            viewsInjected = true;
            this.viewBinder.inject(this);
        }
        // super.onFinishInflate runs after the first hand-off, so setupMenu may already have run
        // by then.
        super.onFinishInflate();
    }

}
