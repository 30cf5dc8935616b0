/*
 * Hosts the dialer's main screen: a drawer layout holding a tabbed pager, a search button, a
 * floating action button and a silent-mode banner. onCreate binds the views and routes the launch
 * intent through onNewIntent. onStart then calls initMainScreen, which builds the pager only once
 * the mandatory permissions, the finished tour and the accepted terms are in place, and asks the
 * explanation-screen manager for its next screen. Navigation requests from intents wait in
 * pendingShortcut until the activity is started with no explanation screen open, or until
 * onExplanationScreensFinished runs. EventBus subscribers send role and battery-optimization
 * requests to the two launchers registered at construction.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.controller.firebase.CdFirebaseMessagingService;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;
import com.evlavo.kontaktkarte.dialer.view.SilentModeInfoBanner;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;
import com.evlavo.kontaktkarte.dialer.view.main.TabView;

import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.Locale;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import unnamed.AnalyticsHolder;
import unnamed.ActionModeCallback;
import unnamed.ActionModeCallbackAdapter;
import unnamed.ActionModeState;
import unnamed.ActivityCallbacks;
import unnamed.AnalyticsEvent;
import unnamed.AppLogger;
import unnamed.BackPressedCallback;
import unnamed.BannerRefreshEvent;
import unnamed.BlockSettingsScreen;
import unnamed.CallAction;
import unnamed.ChangeLogEvent;
import unnamed.ChangeLogHost;
import unnamed.ChangeLogPresenter;
import unnamed.ChangeObserver;
import unnamed.ViewClickListener;
import unnamed.CommonUtils;
import unnamed.ComponentSelectionEvent;
import unnamed.BlockFilterPreferences;
import unnamed.DataConverters;
import unnamed.DebugLog;
import unnamed.DeepLinkEvent;
import unnamed.DispatchRunnable4;
import unnamed.ErrorUtil;
import unnamed.EventName;
import unnamed.EventParam;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExplanationScreenManager;
import unnamed.MainBinding;
import unnamed.MainPagerAdapter;
import unnamed.RefreshLogEvent;
import unnamed.NamedValue;
import unnamed.NavigationEvent;
import unnamed.NavigationRequest;
import unnamed.NavigationSource;
import unnamed.NotificationHelper;
import unnamed.NumberDialogFragment;
import unnamed.ObserverRegistry;
import unnamed.PageChangeDispatcher;
import unnamed.PermissionChecker;
import unnamed.PermissionsUpdatedEvent;
import unnamed.PhoneNumbersEvent;
import unnamed.RequestEvent;
import unnamed.ActivityResultDispatcher;
import unnamed.RoleChecker;
import unnamed.ExplanationScreenCallback;
import unnamed.SelectionHolder;
import unnamed.SessionHelper;
import unnamed.ShortcutType;
import unnamed.SpamNotification;
import unnamed.ToolbarListener;
import unnamed.ValueUnwrapper;
import unnamed.WorkTypeConverters;

public class MainActivity extends Hilt_MainActivity implements NavigationView.OnNavigationItemSelectedListener, ActivityCallbacks, ExplanationScreenCallback, ChangeLogHost, ToolbarListener
{
    /**
     * Zero, the value pendingRequestCode holds until one of the call-screening role paths sets it
     * to 222 or 224.
     */
    public static final int NO_REQUEST_CODE = 0;

    @Inject public        AnalyticsHolder          tracker;
    @Inject public        NotificationHelper       notificationHelper;
    @Inject public        SessionHelper            sessionHelper;
    @Inject public        PermissionChecker        permissionChecker;
    @Inject public        PendingRequestManager    pendingRequests;
    @Inject public        CdwsRestTemplate         restTemplate;
    @Inject public        ExplanationScreenManager explanationScreenManager;
    /**
     * Used here only to show the change log when needed, from onExplanationScreensFinished and
     * from the ChangeLogEvent subscriber.
     */
    @Inject public        ChangeLogPresenter       screenManager;

    /**
     * Starts at CALL_LOG and is set by the ACTION_VIEW call-log branch and the ACTION_DIAL branch
     * of onNewIntent. onStop saves this screen's title as the last opened screen.
     */
    public    BlockSettingsScreen              currentScreen = BlockSettingsScreen.CALL_LOG;
    /**
     * When set, onStop clears its selection, refreshes the holder, sets its phase to 1 and
     * finishes its action mode, so no selection survives a stop.
     */
    public    ActionModeState                  actionModeState;
    /**
     * Navigation request taken from the latest intent and held until it can be dispatched. Each
     * pass through the default intent branch overwrites it, with null for an unknown action.
     */
    public    NavigationEvent                  pendingShortcut;
    public    MainBinding                      views;
    public    ActivityResultLauncher           resultLauncher;
    /**
     * Created on the first initMainScreen call that passes its checks and dropped in onDestroy.
     * getStartId and getEndId return -1 while it is null.
     */
    public    ObserverRegistry                 observers;
    /**
     * Records which path launched the call-screening role request. It is 222 for the notification
     * intent, set even when the role is unavailable, and 224 for a RequestEvent, set only when the
     * role is available.
     */
    public    int                              pendingRequestCode;

    /**
     * Launcher for the call screening role request.
     */
    public final ActivityResultLauncher<Intent> callScreeningLauncher    = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 0)
    );
    /**
     * Same contract as the call-screening launcher, used for battery-optimization requests. Both
     * are registered in field initializers, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> batteryOptimizationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 2)
    );

    /**
     * A single shared instance, so initMainScreen can unregister it before registering it and the
     * pager never holds it twice.
     */
    public final PageChangeDispatcher pageChangeCallback = new PageChangeDispatcher(this, 2);

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Lifecycle
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash theme is replaced before super.onCreate and inflation, so the inflated views
        // pick up the app theme.
        SplashScreen.installSplashScreen(this);
        // Lets Google Play services prompt the user to install, enable or update them if needed,
        // before the rest of the setup runs.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);

        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root itself is the DrawerLayout that is later passed to
        // setContentView.
        View rootView = this.getLayoutInflater().inflate(R.layout.main, null, false);
        // Looks up every required child view; the id of the first missing one is reported below.
        int missingId = R.id.content;
        // Example: if main_tab_view is absent, missingId already holds main_tab_view when the
        // chain stops, and the throw below names that id.
        if (ViewBindings.findChildViewById(rootView, R.id.content) != null) {
            missingId = R.id.header_background;
            if (ViewBindings.findChildViewById(rootView, R.id.header_background) != null) {
                missingId = R.id.main_content;
                if (ViewBindings.findChildViewById(rootView, R.id.main_content) != null) {
                    missingId = R.id.main_fab;
                    FabLayout fabLayout = (FabLayout) (View) ViewBindings.findChildViewById(rootView, R.id.main_fab);
                    if (fabLayout != null) {
                        missingId = R.id.main_navigation_drawer_view;
                        DrawerNavigationMenu navigationMenu = (DrawerNavigationMenu) ViewBindings.findChildViewById(rootView, R.id.main_navigation_drawer_view);
                        if (navigationMenu != null) {
                            missingId = R.id.main_tab_view;
                            TabView tabView = (TabView) ViewBindings.findChildViewById(rootView, R.id.main_tab_view);
                            if (tabView != null) {
                                missingId = R.id.main_view_pager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.main_view_pager);
                                if (viewPager != null) {
                                    missingId = R.id.nav_drawer_button;
                                    ImageView navButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nav_drawer_button);
                                    if (navButton != null) {
                                        missingId = R.id.search_button;
                                        TextView searchButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_button);
                                        if (searchButton != null) {
                                            missingId = R.id.search_cont;
                                            if (ViewBindings.findChildViewById(rootView, R.id.search_cont) != null) {
                                                // The root is cast rather than looked up. It goes
                                                // into MainBinding twice, once as the root and once
                                                // as the drawer layout.
                                                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                                                missingId = R.id.shadow;
                                                if (ViewBindings.findChildViewById(rootView, R.id.shadow) != null) {
                                                    missingId = R.id.silent_mode_info_banner;
                                                    SilentModeInfoBanner silentModeBanner = (SilentModeInfoBanner) ViewBindings.findChildViewById(rootView,
                                                            R.id.silent_mode_info_banner);
                                                    if (silentModeBanner != null) {
                                                        missingId = R.id.toolbar;
                                                        if (ViewBindings.findChildViewById(rootView, R.id.toolbar) != null) {
                                                            // Reached only when every required child exists.
                                                            // Otherwise control falls through to the throw below.
                                                            this.views = new MainBinding(drawerLayout, fabLayout, navigationMenu, tabView, viewPager, navButton,
                                                                    searchButton, drawerLayout, silentModeBanner);
                                                            this.setContentView(drawerLayout);
                                                            ((ImageView) this.views.navButton).setOnClickListener(new ViewClickListener(this, 0));
                                                            ((TextView) this.views.searchButton).setOnClickListener(new ViewClickListener(this, 1));
                                                            // PhoneNumberUtil takes the TelephonyManager through
                                                            // a static setter, so the value set here is shared
                                                            // across the whole process.
                                                            PhoneNumberUtil.setTelephonyManager((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

                                                            // R.xml.preferences is inflated once per install.
                                                            PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

                                                            // Handles the launch intent through the same path as
                                                            // later intents. The lifecycle is still below
                                                            // STARTED here, so a navigation event from the
                                                            // default branch is kept in pendingShortcut instead
                                                            // of being dispatched.
                                                            this.onNewIntent(this.getIntent());
                                                            this.getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 3));
                                                            ActivityResultDispatcher resultCb = new ActivityResultDispatcher(this, 1);
                                                            // Multiple-permission requests report back to
                                                            // ActivityResultDispatcher with selector 1.
                                                            // getResultLauncher hands this launcher to callers,
                                                            // and it is null until this line has run.
                                                            this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), resultCb);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Called from onStart with false and again, with true, after certain explanation screens
     * close. Repeated calls are harmless to the pager because it is configured only while it has
     * no adapter.
     */
    public final void initMainScreen(boolean showSpamNotification) {
        // Nothing is set up until no mandatory permission is missing, the tour flag is set and the
        // terms are accepted. If any of these fails, the method returns at once.
        if (permissionChecker.isAnyMandatoryPermissionMissing(this) || !this.consentConfig.getBooleanPref("tourFinished") || !WorkTypeConverters.hasAcceptedTerms(this.consentConfig)) {
            return;
        }

        if (this.observers == null) {
            this.observers = new ObserverRegistry();
        }
        // Registration runs on every call that passes the checks, while the registry object itself
        // is created only once per activity instance.
        this.observers.register(this, this.eventBus);

        var viewPagerCount = (ViewPager2) views.viewPager;

        // A null adapter marks the first pass. Later calls skip the pager setup and keep the page
        // the user is on.
        if (viewPagerCount.getAdapter() == null) {
            viewPagerCount.setAdapter(new MainPagerAdapter(this.fragmentManager(), this.getLifecycle()));
            // The offscreen limit equals the page count, so every tab stays created instead of
            // being rebuilt when swiped away and back.
            viewPagerCount.setOffscreenPageLimit(viewPagerCount.getAdapter().getItemCount());

            int pageMarginDimen = this.getResources().getDimensionPixelOffset(R.dimen.page_margin);
            var transformer = new MarginPageTransformer(pageMarginDimen);
            viewPagerCount.setPageTransformer(transformer);
            ((TabView) views.tabView).setViewPager(viewPagerCount);
            var pageChangeCb = this.pageChangeCallback;
            // Unregistering first means that registering again cannot add the same callback twice.
            viewPagerCount.unregisterOnPageChangeCallback(pageChangeCb);
            viewPagerCount.registerOnPageChangeCallback(pageChangeCb);

            String screenValue = this.consentConfig.getStringPrefFromResources(R.string.pref_start_screen, R.string.pref_default_start_screen);
            // If the start-screen preference holds the "last opened" option, the screen title that
            // onStop saved is read instead.
            if (screenValue.equals(this.getString(R.string.prefStartScreenValueLastOpened))) {
                screenValue = this.consentConfig.getStringPrefFromResources(R.string.pref_last_opened_screen, R.string.pref_default_start_screen);
            }

            BlockSettingsScreen startScreen = BlockSettingsScreen.CALL_LOG;
            BlockSettingsScreen[] screenArr = BlockSettingsScreen.values();
            // Matching compares each screen's localized title with the stored string. Example: a
            // stored value equal to getString(SPEED_DIAL.titleRes) selects SPEED_DIAL and page
            // SPEED_DIAL.ordinal(). With no match, CALL_LOG remains.
            for (int defaultIdx = 0; defaultIdx < screenArr.length; defaultIdx++) {
                BlockSettingsScreen scr = screenArr[defaultIdx];
                if (this.getString(scr.titleRes).equals(screenValue)) {
                    startScreen = scr;
                    break;
                }
            }

            // False jumps straight to the start page with no smooth-scroll animation.
            viewPagerCount.setCurrentItem(startScreen.ordinal(), false);
        }

        // The runnable is posted to the pager's message queue, so it runs after the work currently
        // on the UI thread has finished.
        viewPagerCount.post(new DispatchRunnable4(viewPagerCount, 1));
        ((DrawerNavigationMenu) views.navigationMenu).setNavigationItemSelectedListener(this);

        String buildType;
        try {
            // The build type decides whether the dev_options drawer group is shown: only for
            // "debug" or "qa". A failed lookup yields "", which hides the group.
            buildType = ValueUnwrapper.getBuildType(this);
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            AppLogger.error(nameNotFound);
            buildType = "";
        }
        ((DrawerNavigationMenu) views.navigationMenu).getMenu().setGroupVisible(
            R.id.dev_options,
            "debug".equals(buildType) || "qa".equals(buildType)
            );

        ((FabLayout) views.fabLayout).setOnClickListener(this);

        // Only the true path, used after certain explanation screens close, posts the spam
        // notification under id 1.
        if (showSpamNotification) {
            NotificationHelper notifHelper = this.notificationHelper;
            Context ctx = (Context) notifHelper.controller.context;
            String body = ctx.getString(R.string.notification_spam_text);
            SpamNotification spamNotification = new SpamNotification(ctx, body);
            notifHelper.show(1, spamNotification);
        }
        // A single-thread executor runs one background task. Calling shutdown right after execute
        // lets that task finish and then frees the thread.
        var executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable4(this, 2));
        executor.shutdown();
    }

    @Override
    public final void onStart() {
        super.onStart();
        CdFirebaseMessagingService.subscribeToGeneralTopic(this);
        ((DrawerLayout) this.views.drawerLayout).closeDrawers();
        this.tracker.tracker.logEvent(EventName.APP, new EventParam[]{AnalyticsEvent.STARTED});

        this.sessionHelper.startSession();
        eventRegistry.register(this);

        // Runs before the explanation screens are requested. If permissions or consent are still
        // missing, it returns at once and runs again, with true, when an "h34" or "pz3" screen
        // closes.
        this.initMainScreen(false);
        this.showExplanationScreenIfNeeded("onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removes the current explanation screen, so the next onStart asks the manager for a
        // screen afresh.
        this.explanationScreenManager.removeCurrentScreen(this);
        if (this.actionModeState != null) {
            ActionModeState state = this.actionModeState;
            SparseBooleanArray selArr = (SparseBooleanArray) state.selection;
            selArr.clear();
            ((SelectionHolder) state.holder).refresh();
            state.phase = 1;

            ActionMode mode = (ActionMode) state.actionMode;
            mode.finish();
        }

        BlockFilterPreferences cfg = this.consentConfig;
        String title = this.getString(this.currentScreen.titleRes);
        // Stores the localized title, which is the same form initMainScreen matches against when
        // the "last opened" start screen is chosen.
        cfg.putStringPref(cfg.resources.getString(R.string.pref_last_opened_screen), title);
    }

    @Override
    public final void onDestroy() {
        // Both content observers are unregistered before the registry is dropped. Otherwise the
        // content resolver would keep delivering changes to observers of a destroyed activity.
        if (this.observers != null) {
            ChangeObserver dObs = (ChangeObserver) this.observers.dataObserver;
            if (dObs != null) {
                this.getContentResolver().unregisterContentObserver(dObs);
            }
            this.observers.dataObserver = null;
            ChangeObserver cObs = (ChangeObserver) this.observers.callObserver;
            if (cObs != null) {
                this.getContentResolver().unregisterContentObserver(cObs);
            }
            this.observers.callObserver = null;
            this.observers = null;
        }
        super.onDestroy();
    }

    @Override
    public final void recreate() {
        // Every recreate request goes through performRecreate.
        this.performRecreate();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without an action are ignored. The check also guards the string switch, which
        // would throw on a null action.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_MAIN:
                    // For this MIME type, the request code is set and the notification open is
                    // logged even when call screening is unavailable. The role request is launched
                    // only when it is available.
                    if ("showCallScreeningByNotification".equals(intent.getType())) {
                        this.pendingRequestCode = 222;
                        this.tracker.tracker.logEvent(EventName.NOTIFICATION, new EventParam[]{AnalyticsEvent.OPENED, CallAction.MAKE_CD_CALL_SCREENING});
                        if (RoleChecker.isCallScreeningAvailable(this)) {
                            RoleManager roleMgr = (RoleManager) this.getSystemService(Context.ROLE_SERVICE);
                            Intent reqIntent = roleMgr.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
                            this.callScreeningLauncher.launch(reqIntent, null);
                            // The time of each role request launch is kept in RoleChecker's static
                            // field.
                            RoleChecker.lastRoleRequestTime = System.currentTimeMillis();
                        }
                    }
                    break;
                case Intent.ACTION_VIEW:
                    Uri viewUri = intent.getData();
                    if (viewUri != null) {
                        // For a tel URI, the scheme-specific part is the number: "tel:12345" opens
                        // search with "12345". Data with any other scheme falls through to the
                        // break and does nothing.
                        if ("tel".equals(viewUri.getScheme())) {
                            this.openSearch(NavigationSource.NUM_PAD, viewUri.getSchemeSpecificPart());
                            return;
                        }
                    } else if ("vnd.android.cursor.dir/calls".equals(intent.getType())) {
                        ((ViewPager2) this.views.viewPager).setCurrentItem(2);
                        this.currentScreen = BlockSettingsScreen.CALL_LOG;
                        AppLogger.debug("MainScreen Fragment selected: " + this.getString(R.string.prefStartScreenValueCallLog));
                        return;
                    }
                    break;
                case Intent.ACTION_DIAL:
                    Uri data = intent.getData();
                    // With data, the scheme-specific part is searched whatever the scheme. Without
                    // data, page 1 and SPEED_DIAL are selected. Both cases return.
                    if (data != null) {
                        this.openSearch(NavigationSource.NUM_PAD, data.getSchemeSpecificPart());
                    } else {
                        ((ViewPager2) this.views.viewPager).setCurrentItem(1);
                        this.currentScreen = BlockSettingsScreen.SPEED_DIAL;
                        AppLogger.debug("MainScreen Fragment selected: " + this.getString(R.string.prefStartScreenValueSpeedDial));
                    }
                    return;
                default:
                    // Each custom action maps to one NavigationEvent type. An unknown action
                    // leaves null, which also clears any previously stored pendingShortcut.
                    NavigationEvent event = null;
                    if (intent.getAction() != null) {
                        switch (intent.getAction()) {
                            case "com.evlavo.kontaktkarte.dialer.REVERSE_LOOKUP":
                                event = new NamedValue(intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
                                break;
                            case "com.evlavo.kontaktkarte.dialer.DETAIL_PAGE":
                                event = new DeepLinkEvent(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
                                break;
                            case "com.evlavo.kontaktkarte.dialer.SETTINGS":
                                event = new ComponentSelectionEvent(intent.getStringExtra(Intent.EXTRA_CHOSEN_COMPONENT));
                                break;
                            case "com.evlavo.kontaktkarte.dialer.APP_SHORTCUT":
                                try {
                                    // An unknown shortcut name makes valueOf throw
                                    // IllegalArgumentException. The error is logged and the event
                                    // stays null.
                                    event = ShortcutType.valueOf(intent.getStringExtra("com.evlavo.kontaktkarte.dialer.KEY_APP_SHORTCUT"));
                                } catch (IllegalArgumentException exc) {
                                    AppLogger.error("yt1", "Error", exc);
                                }
                                break;
                        }
                    }
                    this.pendingShortcut = event;
                    if (event instanceof ShortcutType) {
                        this.tracker.tracker.logEvent(EventName.APP_SHORTCUT,
                            new EventParam[]{AnalyticsEvent.CLICKED, ((ShortcutType) event).resultType}
                        );
                    } else if (event instanceof NamedValue) {
                        this.tracker.tracker.logEvent(EventName.TEXT_SELECTION_TOOLBAR, new EventParam[]{AnalyticsEvent.CLICKED});
                    }
                    // The event is dispatched at once only when the activity is at least STARTED
                    // and no explanation screen is open. Otherwise it waits for
                    // onExplanationScreensFinished.
                    if (this.pendingShortcut != null && this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 && this.explanationScreenManager.currentScreenTag == null) {
                        CommonUtils.handleNavigationEvent(this, this.eventBus, this.pendingShortcut);
                        this.pendingShortcut = null;
                    }
                    break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Callbacks / Listeners
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Drawer items open their screens; the drawer closes afterwards.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            this.startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.menu_block_list) {
            this.startActivity(new Intent(this, BlockListActivity.class));
        } else if (id == R.id.menu_shop) {
            this.startActivity(new Intent(this, ShopActivity.class));
        } else {
            // Other ids return false and leave the drawer open.
            return false;
        }
        ((DrawerLayout) this.views.drawerLayout).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final ActivityResultLauncher getResultLauncher() {
        return this.resultLauncher;
    }

    @Override
    public final void lockDrawer() {
        ((DrawerLayout) this.views.drawerLayout).setDrawerLockMode(1);
    }

    @Override
    public final void onExplanationScreensFinished() {
        // Cancels notification 5, posts a log refresh, sets drawer lock mode 0, updates the
        // silent-mode banner and resets the debug helper, before any pending navigation is
        // handled.
        this.notificationHelper.controller.cancel(5);
        this.eventBus.post(new RefreshLogEvent());
        ((DrawerLayout) this.views.drawerLayout).setDrawerLockMode(0);
        ((SilentModeInfoBanner) this.views.silentModeBanner).updateBanner();
        this.debugHelper.reset();

        boolean explicitlyHandledEvent = false;

        // A pending event is consumed once. It is cleared whether or not handleNavigationEvent
        // reports it as handled.
        if (this.pendingShortcut != null) {
            explicitlyHandledEvent = CommonUtils.handleNavigationEvent(this, this.eventBus, this.pendingShortcut);
            this.pendingShortcut = null;
        }

        // The change log is offered only when no pending navigation event was handled in this
        // pass.
        if ( !explicitlyHandledEvent) {
            this.screenManager.showChangeLogIfNeeded(this, this.fragmentManager());
        }
    }

    @Override
    public final void onExplanationScreenClosed(String screenTag) {
        var screenTagMsg = "onExplanationScreenClosed(" + screenTag + ")";
        // The next explanation screen is requested first. Only the "h34" and "pz3" tags then rerun
        // initMainScreen with true, which posts the spam notification if the permission and
        // consent checks now pass.
        this.showExplanationScreenIfNeeded(screenTagMsg);
        if ("h34".equals(screenTag) || "pz3".equals(screenTag)) {
            this.initMainScreen(true);
        }
    }

    @Override
    public final void onEvent(PermissionsUpdatedEvent event) {
        // The base class handles the event first, then the drawer menu is refreshed to match the
        // new permissions.
        super.onEvent(event);
        ((DrawerNavigationMenu) this.views.navigationMenu).refresh();
    }

    @Subscribe
    public void onEvent(PhoneNumbersEvent event) {
        NumberDialogFragment dialog = new NumberDialogFragment();
        Bundle args = new Bundle();
        // The contact's numbers travel as a Serializable argument under "phoneNumbers", and the
        // dialog is shown with the tag "numberDialog".
        args.putSerializable("phoneNumbers", event.contact.getPhoneNumbers());
        dialog.setArguments(args);
        dialog.show(this.fragmentManager(), "numberDialog");
    }

    @Subscribe
    public void onEvent(NavigationRequest request) {
        this.openSearch(request.source, request.query);
    }

    @Subscribe
    public void onEvent(BannerRefreshEvent event) {
        ((SilentModeInfoBanner) this.views.silentModeBanner).updateBanner();
    }

    @Subscribe
    public void onEvent(ChangeLogEvent event) {
        // While an explanation screen is open, the change log is skipped.
        // onExplanationScreensFinished offers it later.
        if (this.explanationScreenManager.currentScreenTag != null) {
            return;
        }
        this.screenManager.showChangeLogIfNeeded(this, this.fragmentManager());
    }

    @Override
    public final ActionMode startSelectionActionMode(ActionModeState sharedState, ActionModeCallback mainCallback) {
        // The main callback and shared state are wrapped in ActionModeCallbackAdapter with
        // selector 1 before the platform action mode starts.
        return this.startActionMode(new ActionModeCallbackAdapter(this, mainCallback, sharedState, 1));
    }

    @Override
    public final long getEndId() {
        // Returns -1 while no observer registry exists, that is, before a successful
        // initMainScreen or after onDestroy.
        return this.observers != null ? this.observers.endId : -1;
    }

    @Override
    public final long getStartId() {
        return this.observers != null ? this.observers.startId : -1;
    }

    @Subscribe
    public void onEvent(RequestEvent event) {
        // Only request codes 224, the call-screening role, and 333, battery optimization, are
        // handled. Any other code is logged and dropped.
        if (event.requestCode != 224) {
            if (event.requestCode != 333) {
                DebugLog.warn("Not supported request code");
                return;
            }
            // The brand is lowercased with Locale.ROOT, so "Xiaomi" matches whatever the default
            // locale is. That brand gets an explicit ignore-battery-optimizations intent for this
            // package, and other brands go through RoleChecker. Both paths report to
            // batteryOptimizationLauncher.
            if (Build.BRAND.toLowerCase(Locale.ROOT).equals("xiaomi")) {
                Intent waliModel = new Intent();
                waliModel.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                waliModel.setFlags(268468224);
                // The data URI has the form "package:" followed by this app's package name.
                Uri pkgUri = Uri.parse("package:" + this.getPackageName());
                waliModel.setData(pkgUri);
                this.batteryOptimizationLauncher.launch(waliModel, null);
            } else {
                RoleChecker.requestBatteryExemption(this, this.batteryOptimizationLauncher);
            }
            return;
        }
        // Unlike the notification path, pendingRequestCode is set only when call screening is
        // available.
        if (RoleChecker.isCallScreeningAvailable(this)) {
            this.pendingRequestCode = 224;
            RoleManager roleMgr = (RoleManager) this.getSystemService(Context.ROLE_SERVICE);
            Intent reqIntent = roleMgr.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
            this.callScreeningLauncher.launch(reqIntent, null);
            RoleChecker.lastRoleRequestTime = System.currentTimeMillis();
        }
    }

    public final void showExplanationScreenIfNeeded(String methodTag) {
        // methodTag only labels the debug log entry. The manager decides whether a screen is
        // shown.
        AppLogger.debug("MainActivity in " + methodTag + " calls ExplanationScreenManager.showScreenIfNeeded");
        this.explanationScreenManager.showNextScreen(this, this);
    }

    public final void openSearch(NavigationSource eventType, String number) {
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra("searchQuery", number);
        // The search screen receives the query under "searchQuery" and the source enum under
        // "openBy".
        DataConverters.putEnumExtra(searchIntent, "openBy", eventType);
        this.startActivity(searchIntent);
    }
}
