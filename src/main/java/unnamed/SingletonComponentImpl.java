package unnamed;

import android.content.Context;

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

    public final ApplicationContextModule applicationContextModule;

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

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        this.blockFilterPreferencesProvider = DoubleCheck.provider(
                (dagger.internal.Provider<BlockFilterPreferences>) () -> new BlockFilterPreferences(contextProvider.get()));
        this.eventBusProvider = InstanceFactory.create(EventBus.getDefault());
        this.userSessionProvider = DoubleCheck.provider(
                (dagger.internal.Provider<UserSession>) () -> new UserSession(blockFilterPreferencesProvider.get()));
        this.pendingRequestManagerProvider = PendingRequestManagerModule_ProvidePendingRequestManagerFactory.create(
                new PendingRequestManagerModule(), contextProvider);
        this.termsAcceptedInterceptorProvider = TermsAcceptedInterceptor_Factory.create(blockFilterPreferencesProvider);
        this.versionServiceProvider = VersionService_Factory.create(contextProvider);
        this.versionCheckInterceptorProvider = VersionCheckInterceptor_Factory.create(versionServiceProvider);
        this.cdwsRestTemplateProvider = DoubleCheck.provider(CdwsRestTemplate_Factory.create(contextProvider,
                pendingRequestManagerProvider, termsAcceptedInterceptorProvider, versionCheckInterceptorProvider));
        this.callLogDaoProvider = CallLogDao_Factory.create(contextProvider);
        this.extendedLocalContactDaoProvider = ExtendedLocalContactDao_Factory.create(contextProvider);
        this.permissionCheckerProvider = DoubleCheck.provider(
                (dagger.internal.Provider<PermissionChecker>) PermissionChecker::new);
        this.sessionHelperProvider = DoubleCheck.provider(
                (dagger.internal.Provider<SessionHelper>) () -> new SessionHelper(blockFilterPreferencesProvider.get()));
        this.analyticsTrackerProvider = DoubleCheck.provider(
                (dagger.internal.Provider<AnalyticsTracker>) () -> new AnalyticsTracker(contextProvider.get(), blockFilterPreferencesProvider.get()));
        this.analyticsHolderProvider = DoubleCheck.provider(
                (dagger.internal.Provider<AnalyticsHolder>) () -> new AnalyticsHolder(analyticsTrackerProvider.get()));
        this.adConfigProvider = analyticsHolderProvider;
    }

    public final Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider = DoubleCheck.provider(
            (dagger.internal.Provider<RemoteConfigDefaults>) () -> new RemoteConfigDefaults(new ErrorSink()));

    public final Provider<NotificationHelper> notificationHelperProvider = DoubleCheck.provider(
            (dagger.internal.Provider<NotificationHelper>) () -> new NotificationHelper(SingletonComponentImpl.this.contextProvider.get()));

    public final Provider<NotificationStatus> notificationStatusProvider = DoubleCheck.provider(
            (dagger.internal.Provider<NotificationStatus>) () -> new NotificationStatus(SingletonComponentImpl.this.contextProvider.get()));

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

    public NotificationHelper notificationHelper() {
        return new NotificationHelper(contextProvider.get());
    }

    public WorkerDependencies workerDependencies() {
        return new WorkerDependencies(contextProvider.get(), blockFilterPreferencesProvider.get(), notificationHelper());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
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
