/*
 * Wraps the screen for choosing a contact or number entry, assigning its collaborators and binding
 * the header area. onCreate makes this activity's InjectionHelper current, assigns the contact
 * service, preferences, number data provider and theme helper, runs the base onCreate, restores
 * the previous helper and sets the select_contact_activity layout. Each setContentView overload
 * hands the activity to viewBinder once a layout is attached. injectViews looks up the header
 * container and then calls setupHeader. The nested builder targets this subclass.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import theme.ThemeHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import intents.IntentBuilderBase;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class SelectEntryActivity_
    extends SelectEntryBase
    implements ViewFinder, Injectable {


    /**
     * Belongs to this instance; it is current during service assignment and receives the activity
     * after each content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public SelectEntryActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super attaches the layout first so that the header id can be found.
        super.setContentView(layoutResID);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.inject(this);
    }

    private void injectServices(Bundle savedInstanceState_) {
        // prepare runs before the fields below are assigned; this screen creates no
        // ContextProvider of its own.
        InjectionHelper.prepare(this);
        contactService = ContactService_.getInstance_(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        numberDataProvider = NumberDataProvider_.getInstance_(this);
        themeHelper = ThemeHelper.getInstance(this);
    }

    /**
     * Intents from this builder start this subclass, so its injection runs.
     */
    public static SelectEntryActivityBuilder builder(Context context) {
        return new SelectEntryActivityBuilder(context);
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        headerContent = ((ViewGroup) viewFinder.findView(R.id.header_content));
        // Runs after headerContent is assigned; if the layout has no header_content id, the field
        // is null here.
        setupHeader();
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's helper current while the services are injected
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        // The base onCreate runs with all four services already assigned.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // Attaching this layout triggers the view hand-off in the setContentView override, after
        // the services and the base onCreate.
        setContentView(R.layout.select_contact_activity);
    }

    public static class SelectEntryActivityBuilder
        extends IntentBuilderBase
    {


        public SelectEntryActivityBuilder(Context context) {
            super(context, (SelectEntryActivity_.class));
        }


    }

}
