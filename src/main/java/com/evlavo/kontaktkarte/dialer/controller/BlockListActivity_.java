/*
 * Wraps the block-list screen, which shows entries in a RecyclerView with a floating action menu.
 * onCreate makes this activity's InjectionHelper current, assigns the context, billing, app,
 * service-locator, preference and number-data collaborators, runs the base onCreate and then sets
 * the list_activity layout. Each setContentView overload hands the activity to viewBinder once the
 * layout is attached. injectViews looks up the toolbar, list and fab menu and then calls
 * setupList. The nested builder creates intents that target this subclass.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import common.ContextProvider;
import common.ContextHelper;
import common.ServiceLocator;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import intents.IntentBuilderBase;

import app.AppHelper;

import fabmenu.FabMenuView;

import com.evlavo.kontaktkarte.dialer.util.billing.BillingHelper;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class BlockListActivity_
    extends BlockListBase
    implements ViewFinder, Injectable {


    /**
     * Belongs to this instance; it is made current during service assignment and receives this
     * activity after each content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public BlockListActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is attached first so that findView can resolve the list and menu ids.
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
        // A new ContextProvider is made for each activity, while the other collaborators come from
        // shared getInstance calls. It is assigned before prepare is called.
        this.contextProvider = new ContextProvider(this);
        InjectionHelper.prepare(this);
        contextHelper = ContextHelper.getInstance(this);
        billingHelper = BillingHelper.getInstance(this);
        appHelper = AppHelper.getInstance(this);
        serviceLocator = ServiceLocator.getInstance(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        numberDataProvider = NumberDataProvider_.getInstance_(this);
    }

    /**
     * Using this builder makes the started activity this subclass, so its injection runs.
     */
    public static BlockListActivityBuilder builder(Context context) {
        return new BlockListActivityBuilder(context);
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        toolbar = ((Toolbar) viewFinder.findView(R.id.toolbar));
        contentList = ((RecyclerView) viewFinder.findView(R.id.content_list));
        fabMenu = ((FabMenuView) viewFinder.findView(R.id.fab_menu));
        // Runs only after contentList and fabMenu are assigned; if either id is missing from the
        // layout, the field is null when setupList runs.
        setupList();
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
        // Services are already assigned when the base onCreate runs.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // Attaching list_activity here causes the setContentView override to hand the activity to
        // viewBinder, which comes after the services and the base onCreate.
        setContentView(R.layout.list_activity);
    }

    public static class BlockListActivityBuilder
        extends IntentBuilderBase
    {


        public BlockListActivityBuilder(Context context) {
            super(context, (BlockListActivity_.class));
        }


    }

}
