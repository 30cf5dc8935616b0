/*
 * Wraps the main dialer screen: it assigns its many collaborators, binds the tabs, pager, drawer,
 * banner, navigation menu and embedded numpad, and moves some base-class work onto other threads.
 * onCreate makes this activity's InjectionHelper current, assigns services, runs the base
 * onCreate, restores the previous helper and sets the main layout. Each setContentView overload
 * then hands the activity to viewBinder. handleUri and theme-change events are reposted to the UI
 * thread, and restoreState is run through a background executor. These overrides return before the
 * base code finishes. The nested builder targets this subclass.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate_;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient_;

import de.evlavo.cdand.model.api.PendingRequestManager_;

import common.ContextHelper;
import common.ContextProvider;
import common.ContactProvider;
import common.ResourceProvider;
import common.ServiceLocator;

import settings.SettingsHelper;

import theme.ThemeHelper;

import app.AppHelper;

import widgets.BaseFabLayout;
import widgets.BaseTabView;

import monetization.AdManager;
import monetization.PurchaseHelper;

import images.ImageLoader;

import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;
import com.evlavo.kontaktkarte.dialer.util.billing.BillingHelper;
import com.evlavo.kontaktkarte.dialer.view.SilentModeInfoBannerBase;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import intents.IntentBuilderBase;

import eventbus.Subscribe;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({
    "Registered"
})
public final class MainActivity_
    extends MainActivityBase
    implements ViewFinder, Injectable {


    // Belongs to this instance; it is current while services are assigned and receives the
    // activity after each content change.
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public MainActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is attached first so that findView and the fragment lookup can find the views
        // and fragments it declares.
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

    // Looks the fragment up in the support fragment manager by container or tag id; it returns
    // null if no fragment with that id has been added.
    private Fragment getFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    private void injectServices(Bundle savedInstanceState_) {
        // A new ContextProvider is made for each activity; the other fields come from getInstance
        // calls on the shared helpers.
        this.contextProvider = new ContextProvider(this);
        InjectionHelper.prepare(this);
        contextHelper = ContextHelper.getInstance(this);
        billingHelper = BillingHelper.getInstance(this);
        appHelper = AppHelper.getInstance(this);
        serviceLocator = ServiceLocator.getInstance(this);
        apiClient = ObservableApiClient_.getInstance_(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        contactProvider = ContactProvider.getInstance(this);
        resourceProvider = ResourceProvider.getInstance(this);
        themeHelper = ThemeHelper.getInstance(this);
        pendingRequestManager = PendingRequestManager_.getInstance_(this);
        restTemplate = CdwsRestTemplate_.getInstance_(this);
        legalNoteHelper = LegalNoteHelper.getInstance(this);
        settingsHelper = SettingsHelper.getInstance(this);
        adManager = AdManager.getInstance(this);
        purchaseHelper = PurchaseHelper.getInstance(this);
        imageLoader = ImageLoader.getInstance(this);
    }

    // Intents built here start this subclass, so the injection in onCreate runs.
    public static MainActivityBuilder builder(Context context) {
        return new MainActivityBuilder(context);
    }

    @Override
    protected void handleUri(final Uri uri) {
        // Runs the base implementation on the UI thread
        {
            final String TAG = "";
            // Because the work is posted, handleUri returns before the base implementation has
            // handled the uri; callers must not expect its effects right away. The 0 argument is
            // the delay.
            org.androidannotations.api.UiThreadExecutor.runTask(TAG, new Runnable() {


                @Override
                public void run() {
                    MainActivity_.super.handleUri(uri);
                }

            }
            , 0);
        }
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        tabs = ((BaseTabView) viewFinder.findView(R.id.tabs));
        fab = ((BaseFabLayout) viewFinder.findView(R.id.fab));
        viewPager = ((ViewPager) viewFinder.findView(R.id.view_pager));
        drawerLayout = ((DrawerLayout) viewFinder.findView(R.id.drawer_layout));
        silentModeBanner = ((SilentModeInfoBannerBase) viewFinder.findView(R.id.silent_mode_info_banner));
        navView = ((NavigationMenuBase) viewFinder.findView(R.id.nav_view));
        // The drawer and search buttons are only used for their click listeners, so they are kept
        // as locals rather than fields.
        View drawerButton = viewFinder.findView(R.id.btn_nav_drawer);
        View searchButton = viewFinder.findView(R.id.search_button);
        // Each listener is attached only if its button exists in the layout; a missing button is
        // skipped without error.
        if (drawerButton!= null) {
            drawerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.openDrawer();
                }

            }
            );
        }
        if (searchButton!= null) {
            searchButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.openSearch();
                }

            }
            );
        }
        // The numpad is found as a fragment, not as a view. This only works once the layout that
        // declares it has been attached; otherwise the result is null.
        numpad = ((NumpadFragmentBase) getFragmentById(R.id.numpad));
        // Runs after every view field and the numpad are assigned, so initViews can use all of
        // them.
        initViews();
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void restoreState() {
        // Runs the base implementation in the background
        {
            final String TAG = "";
            // The base restoreState runs on a background executor thread, so it must not touch
            // views directly, and this method returns before restoring is done.
            org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task(TAG, 0, "") {


                @Override
                public void execute() {
                    try {
                        MainActivity_.super.restoreState();
                    } catch (Throwable e) {
                        // Any Throwable from the base implementation is passed to the default
                        // uncaught-exception handler with the worker thread, as if it had been
                        // thrown uncaught there.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's helper current while the services are injected
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        // Services are assigned before the base onCreate runs, so it can use them.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // Attaching the main layout here triggers the view hand-off in the setContentView
        // override, after services and the base onCreate.
        setContentView(R.layout.main);
    }

    @Override
    @Subscribe
    public void onEvent(final Events.ThemeChangedEvent event) {
        // Handles the event on the UI thread
        {
            final String TAG = "";
            // The event may arrive on any thread; the base handler always runs later on the UI
            // thread, where it is safe to change views for a theme change.
            org.androidannotations.api.UiThreadExecutor.runTask(TAG, new Runnable() {


                @Override
                public void run() {
                    MainActivity_.super.onEvent(event);
                }

            }
            , 0);
        }
    }

    public static class MainActivityBuilder
        extends IntentBuilderBase
    {


        public MainActivityBuilder(Context context) {
            // The intent's target class is this subclass, not MainActivityBase.
            super(context, (MainActivity_.class));
        }


    }

}
