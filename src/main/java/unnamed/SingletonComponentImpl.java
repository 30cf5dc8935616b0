/*
 * Wires the app's object graph. The constructor assigns the core providers in dependency order,
 * and the field initializers add more providers whose lambdas read those core providers through
 * this only when get() is first called. Most bindings are wrapped in DoubleCheck, so the first
 * get() builds the instance and later calls return it. The lambdas left unwrapped build a new
 * object on every call. Child components get their builders here with this instance passed in, and
 * the plain methods at the end either return shared instances or assemble fresh objects from them.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.WindowManager;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.ContactService_Factory;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.RatingReportApi;
import com.evlavo.kontaktkarte.dialer.model.api.RatingReportApi_Factory;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.VersionService;
import com.evlavo.kontaktkarte.dialer.model.VersionService_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.PendingRequestManagerModule;
import com.evlavo.kontaktkarte.dialer.model.api.PendingRequestManagerModule_ProvidePendingRequestManagerFactory;
import com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor_Factory;
import com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor_Factory;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_Factory;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao_Factory;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import de.evlavo.cdand.model.api.PendingRequestManager;

/**
 * The application's component, written by hand in place of Hilt's generated one. It holds the
 * app-wide bindings as providers; a provider wrapped in DoubleCheck hands out one shared instance.
 * Activity, fragment, view and service components reach it through their singletonComponent field,
 * and broadcast receivers get it from the application directly.
 */
public final class SingletonComponentImpl implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Source of the application Context that contextProvider hands out.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Not wrapped in DoubleCheck; every binding below that needs a Context calls this provider's
     * get() at the moment it builds.
     */
    public final Provider<Context> contextProvider;

    /**
     * The one preference store; everyone shares it.
     */
    public final Provider<BlockFilterPreferences> blockFilterPreferencesProvider;

    /**
     * The default bus, so subscribers and posters always meet on the same instance.
     */
    public final Provider<EventBus> eventBusProvider;

    public final Provider<UserSession> userSessionProvider;

    public final Provider<PendingRequestManager> pendingRequestManagerProvider;

    public final Provider<TermsAcceptedInterceptor> termsAcceptedInterceptorProvider;

    public final Provider<VersionService> versionServiceProvider;

    public final Provider<VersionCheckInterceptor> versionCheckInterceptorProvider;

    /**
     * Shared: the template's HTTP client owns the response cache directory.
     */
    public final Provider<CdwsRestTemplate> cdwsRestTemplateProvider;

    public final Provider<CallLogDao> callLogDaoProvider;

    public final Provider<ExtendedLocalContactDao> extendedLocalContactDaoProvider;

    public final Provider<PermissionChecker> permissionCheckerProvider;

    public final Provider<SessionHelper> sessionHelperProvider;

    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * The one analytics holder; adConfigProvider is the same provider under the name other injectors read.
     */
    public final Provider<AnalyticsHolder> analyticsHolderProvider;

    public final Provider<AnalyticsHolder> adConfigProvider;

    /**
     * Assignment order matters here. The _Factory.create calls take provider objects as they
     * stand, so each provider they receive must be assigned above them. The DoubleCheck lambdas
     * read fields through this and only need them by the time get() runs.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        // Built once on first get(); the lambda reads contextProvider at that moment, not during
        // construction.
        this.blockFilterPreferencesProvider = DoubleCheck.provider(
                (dagger.internal.Provider<BlockFilterPreferences>) () -> new BlockFilterPreferences(contextProvider.get()));
        // EventBus.getDefault() is called once here at construction, and that same instance is
        // returned on every get().
        this.eventBusProvider = InstanceFactory.create(EventBus.getDefault());
        this.userSessionProvider = DoubleCheck.provider(
                (dagger.internal.Provider<UserSession>) () -> new UserSession(blockFilterPreferencesProvider.get()));
        // A fresh PendingRequestManagerModule is created just for this factory; unlike the rest
        // template that consumes it, this provider is not wrapped in DoubleCheck.
        this.pendingRequestManagerProvider = PendingRequestManagerModule_ProvidePendingRequestManagerFactory.create(
                new PendingRequestManagerModule(), contextProvider);
        // create() receives the preference provider object itself, so this line must stay after
        // that provider's assignment.
        this.termsAcceptedInterceptorProvider = TermsAcceptedInterceptor_Factory.create(blockFilterPreferencesProvider);
        this.versionServiceProvider = VersionService_Factory.create(contextProvider);
        // Depends on versionServiceProvider, which is assigned on the line above.
        this.versionCheckInterceptorProvider = VersionCheckInterceptor_Factory.create(versionServiceProvider);
        // Needs the pending-request, terms and version-check providers assigned above; DoubleCheck
        // keeps the template to one instance for this component.
        this.cdwsRestTemplateProvider = DoubleCheck.provider(CdwsRestTemplate_Factory.create(contextProvider,
                pendingRequestManagerProvider, termsAcceptedInterceptorProvider, versionCheckInterceptorProvider));
        // Neither DAO provider is wrapped in DoubleCheck.
        this.callLogDaoProvider = CallLogDao_Factory.create(contextProvider);
        this.extendedLocalContactDaoProvider = ExtendedLocalContactDao_Factory.create(contextProvider);
        // Built with PermissionChecker's no-argument constructor on the first get().
        this.permissionCheckerProvider = DoubleCheck.provider(
                (dagger.internal.Provider<PermissionChecker>) PermissionChecker::new);
        this.sessionHelperProvider = DoubleCheck.provider(
                (dagger.internal.Provider<SessionHelper>) () -> new SessionHelper(blockFilterPreferencesProvider.get()));
        // Built on first get() from the application Context and the shared preference store.
        this.analyticsTrackerProvider = DoubleCheck.provider(
                (dagger.internal.Provider<AnalyticsTracker>) () -> new AnalyticsTracker(contextProvider.get(), blockFilterPreferencesProvider.get()));
        // Pulls the shared tracker, so the holder and any direct injection of AnalyticsTracker see
        // the same object.
        this.analyticsHolderProvider = DoubleCheck.provider(
                (dagger.internal.Provider<AnalyticsHolder>) () -> new AnalyticsHolder(analyticsTrackerProvider.get()));
        this.adConfigProvider = analyticsHolderProvider;
    }

    /**
     * Field initializers like this run before the constructor body, while contextProvider and the
     * other constructor-assigned fields are still unset. Their lambdas read those fields through
     * SingletonComponentImpl.this only on first get(), so nothing here may call get() during
     * construction. The ErrorSink is created once, together with the cached defaults.
     */
    public final Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider = DoubleCheck.provider(
            (dagger.internal.Provider<RemoteConfigDefaults>) () -> new RemoteConfigDefaults(new ErrorSink()));

    /**
     * This is the shared helper; notificationHelper() further down builds separate ones.
     */
    public final Provider<NotificationHelper> notificationHelperProvider = DoubleCheck.provider(
            (dagger.internal.Provider<NotificationHelper>) () -> new NotificationHelper(SingletonComponentImpl.this.contextProvider.get()));

    public final Provider<NotificationStatus> notificationStatusProvider = DoubleCheck.provider(
            (dagger.internal.Provider<NotificationStatus>) () -> new NotificationStatus(SingletonComponentImpl.this.contextProvider.get()));

    /**
     * The helper has no constructor arguments, so the preference store and Context are set as
     * fields before DoubleCheck caches it and hands it out.
     */
    public final Provider<NumberDisplayHelper> numberDisplayHelperProvider = DoubleCheck.provider(
            (dagger.internal.Provider<NumberDisplayHelper>) () -> {
                NumberDisplayHelper helper = new NumberDisplayHelper();
                helper.preferences = SingletonComponentImpl.this.blockFilterPreferencesProvider.get();
                helper.context = SingletonComponentImpl.this.contextProvider.get();
                return helper;
            });

    public final Provider<ThemeManager> themeManagerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ThemeManager>) () -> new ThemeManager(SingletonComponentImpl.this.blockFilterPreferencesProvider.get()));

    /** main: contact icon colours, keyed by name (SimpleContactIcon). */
    public final Provider<ColorPalette> colorPaletteProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ColorPalette>) () -> {
                ColorPalette palette = new ColorPalette();
                // The TypedArray is obtained once and stays on the cached palette for as long as
                // this component holds it.
                palette.colors = SingletonComponentImpl.this.contextProvider.get().getResources().obtainTypedArray(com.evlavo.kontaktkarte.dialer.R.array.contact_icon_colors);
                return palette;
            });

    /** One instance: consent state and its SDK callbacks are app-wide. */
    public final Provider<ConsentManager> consentManagerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ConsentManager>) () -> new ConsentManager(SingletonComponentImpl.this.contextProvider.get(),
                    SingletonComponentImpl.this.blockFilterPreferencesProvider.get(), SingletonComponentImpl.this.analyticsHolderProvider.get(),
                    new AppLogger(SingletonComponentImpl.this.blockFilterPreferencesProvider.get()), new ConsentHandler(),
                    Executors.newSingleThreadExecutor()));

    /** One instance: banner loads queue until the ad SDK has started. */
    public final Provider<AdSdkInitializer> adSdkInitializerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<AdSdkInitializer>) () -> new AdSdkInitializer(SingletonComponentImpl.this.blockFilterPreferencesProvider.get(),
                    SingletonComponentImpl.this.analyticsHolderProvider.get()));

    /**
     * One ApiClient over the shared rest template; the observable client, the rating API, the
     * contact service and the purchase tracker all take it from here.
     */
    public final Provider<ApiClient> apiClientProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ApiClient>) () -> ApiClient_Factory.newInstance(SingletonComponentImpl.this.contextProvider.get(), SingletonComponentImpl.this.cdwsRestTemplateProvider.get()));

    public final Provider<ObservableApiClient> observableApiClientProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ObservableApiClient>) () -> ObservableApiClient_Factory.newInstance(SingletonComponentImpl.this.apiClientProvider.get()));

    /**
     * Not wrapped in DoubleCheck: each get() creates a new RatingReportApi, though the ApiClient
     * and UserSession it receives are the shared ones.
     */
    public final Provider<RatingReportApi> ratingReportApiProvider =
            (dagger.internal.Provider<RatingReportApi>) () -> RatingReportApi_Factory.newInstance(SingletonComponentImpl.this.apiClientProvider.get(), SingletonComponentImpl.this.userSessionProvider.get());

    /** One instance: its block/white-list tasks and the bus posts are shared app-wide. */
    public final Provider<ContactService> contactServiceProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ContactService>) () -> ContactService_Factory.newInstance(SingletonComponentImpl.this.contextProvider.get(),
                    SingletonComponentImpl.this.apiClientProvider.get(), SingletonComponentImpl.this.userSessionProvider.get(), SingletonComponentImpl.this.eventBusProvider.get(),
                    SingletonComponentImpl.this.observableApiClientProvider.get(), SingletonComponentImpl.this.numberDisplayHelperProvider.get(), SingletonComponentImpl.this.extendedLocalContactDaoProvider.get()));

    /**
     * Also not wrapped: each get() gives a new NumberDataProvider over the shared ContactService,
     * so the overlay controller and each TourNumberDataFactory hold their own.
     */
    public final Provider<NumberDataProvider> numberDataProviderProvider =
            (dagger.internal.Provider<NumberDataProvider>) () -> NumberDataProvider_Factory.newInstance(SingletonComponentImpl.this.contextProvider.get(), SingletonComponentImpl.this.contactServiceProvider.get());

    public final Provider<ChangeLogPresenter> changeLogPresenterProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ChangeLogPresenter>) () -> new ChangeLogPresenter(SingletonComponentImpl.this.blockFilterPreferencesProvider.get(), SingletonComponentImpl.this.eventBusProvider.get()));

    /** One instance: the banner, the settings screens and the filter preference share it. */
    public final Provider<SilentModeController> silentModeCheckerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<SilentModeController>) () -> new SilentModeController(SingletonComponentImpl.this.contextProvider.get(),
                    SingletonComponentImpl.this.blockFilterPreferencesProvider.get(), SingletonComponentImpl.this.eventBusProvider.get(), SingletonComponentImpl.this.notificationHelperProvider.get()));

    /**
     * Both this method and callFilterStore() return the one SilentModeController cached in
     * silentModeCheckerProvider.
     */
    public SilentModeController silentModeChecker() {
        return SingletonComponentImpl.this.silentModeCheckerProvider.get();
    }

    public SilentModeController callFilterStore() {
        return SingletonComponentImpl.this.silentModeCheckerProvider.get();
    }

    /** One instance: the screens share its currentScreenTag and skippedScreens. */
    public final Provider<ExplanationScreenManager> explanationScreenManagerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<ExplanationScreenManager>) () -> new ExplanationScreenManager(SingletonComponentImpl.this.blockFilterPreferencesProvider.get(),
                    SingletonComponentImpl.this.permissionCheckerProvider.get(), SingletonComponentImpl.this.consentManagerProvider.get(), SingletonComponentImpl.this.notificationStatusProvider.get()));

    /** One instance: PhoneCallReceiver.overlayHandler and PreCallActivity.controller share its window and data. */
    public final Provider<PreCallOverlayController> preCallOverlayControllerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<PreCallOverlayController>) () -> new PreCallOverlayController(() -> { },
                    (WindowManager) SingletonComponentImpl.this.contextProvider.get().getSystemService(Context.WINDOW_SERVICE),
                    (DisplayManager) SingletonComponentImpl.this.contextProvider.get().getSystemService(Context.DISPLAY_SERVICE),
                    SingletonComponentImpl.this.blockFilterPreferencesProvider.get(), SingletonComponentImpl.this.eventBusProvider.get(), SingletonComponentImpl.this.analyticsHolderProvider.get(),
                    SingletonComponentImpl.this.numberDataProviderProvider.get(), SingletonComponentImpl.this.numberDisplayHelperProvider.get(),
                    new PreCallOverlayPresenter(SingletonComponentImpl.this.analyticsHolderProvider.get())));

    /** One instance: the shop, settings and the purchase listener share one billing client and selection. */
    public final Provider<BillingController> billingControllerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<BillingController>) () -> new BillingController(new BillingHandler(SingletonComponentImpl.this.contextProvider.get(),
                    SingletonComponentImpl.this.analyticsHolderProvider.get(), SingletonComponentImpl.this.eventBusProvider.get(), SingletonComponentImpl.this.blockFilterPreferencesProvider.get(),
                    AppDatabase.getDatabase(SingletonComponentImpl.this.contextProvider.get()))));

    /** The same controller under the name other injectors read. */
    public final Provider<BillingController> billingManagerProvider = billingControllerProvider;

    /** One instance: the shop and its products view track one session. */
    public final Provider<PurchaseTracker> purchaseTrackerProvider = DoubleCheck.provider(
            (dagger.internal.Provider<PurchaseTracker>) () -> new PurchaseTracker(new BillingClientHolder(SingletonComponentImpl.this.apiClientProvider.get()),
                    SingletonComponentImpl.this.blockFilterPreferencesProvider.get()));

    /**
     * Each get() builds a new factory around a new NumberDataProvider.
     */
    public final Provider<TourNumberDataFactory> tourNumberDataFactoryProvider =
            (dagger.internal.Provider<TourNumberDataFactory>) () -> new TourNumberDataFactory(SingletonComponentImpl.this.numberDataProviderProvider.get());

    /**
     * Builds a new helper on every call, rather than returning the one cached in
     * notificationHelperProvider.
     */
    public NotificationHelper notificationHelper() {
        return new NotificationHelper(contextProvider.get());
    }

    public WorkerDependencies workerDependencies() {
        // A new WorkerDependencies on each call, sharing the preference store but holding its own
        // NotificationHelper from notificationHelper().
        return new WorkerDependencies(contextProvider.get(), blockFilterPreferencesProvider.get(), notificationHelper());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component.
        return new ActivityRetainedComponentImpl.Builder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(this);
    }

    /**
     * No module binds the flag, so the set is empty and Hilt keeps its default (fix disabled).
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
