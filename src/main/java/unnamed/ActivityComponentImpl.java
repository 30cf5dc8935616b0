/*
 * Hands out per-activity dependencies: ActivityRetainedComponentImpl returns this class's Builder,
 * which creates one instance per activity. The instance returns fragment and view component
 * builders and fills the members of two activities. Each builder it returns carries the same
 * singleton and retained components plus this instance, so the child scopes reach the same
 * app-wide providers. Injection reads from singletonComponent's providers on every call, while
 * InterceptorRouter is created new for each injection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evlavo.kontaktkarte.dialer.controller.SendSmsActivity;
import com.evlavo.kontaktkarte.dialer.controller.SendSmsActivityInjector;
import com.evlavo.kontaktkarte.dialer.controller.SendSmsActivity_MembersInjector;
import com.evlavo.kontaktkarte.dialer.controller.interceptor.CallInterceptorActivity;
import com.evlavo.kontaktkarte.dialer.controller.interceptor.CallInterceptorActivityInjector;
import com.evlavo.kontaktkarte.dialer.controller.interceptor.InterceptorRouter;

import java.util.Collections;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per activity instance: what an activity's Hilt base gets from generatedComponent(). The
 * activities' injector interfaces are implemented here; the app-wide bindings are read through
 * singletonComponent.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ShopActivityComponent, OverlayActivityEntryPoint, DeepLinkActivityComponent, SlideshowActivityComponent,
        SendSmsActivityInjector, CallInterceptorActivityInjector {

    /**
     * App-wide component whose provider fields supply the services injected below.
     */
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The activity instance this component was built for, as set through Builder.activity before
     * build.
     */
    public final Activity activity;

    ActivityComponentImpl(SingletonComponentImpl singletonComponent,
                          ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    /**
     * No @HiltViewModel exists, so the key set is empty and the view-model component builder is
     * never asked for: every view model comes from the activity's default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), null);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment and view components receive this component as their parent, so all three scopes
        // stay linked to one activity.
        return new FragmentComponentImpl.Builder(singletonComponent, activityRetainedComponent, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentImpl.Builder(singletonComponent, activityRetainedComponent, this);
    }

    @Override
    public void injectActivity(SendSmsActivity activity) {
        // The input method manager is looked up from the activity being injected, so it is tied to
        // that activity's context.
        SendSmsActivity_MembersInjector.injectMembers(activity, singletonComponent.numberDataProviderProvider.get(),
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE),
                singletonComponent.analyticsTrackerProvider.get());
    }

    @Override
    public void injectActivity(CallInterceptorActivity activity) {
        activity.lifecycleHelper = singletonComponent.eventBusProvider.get();
        activity.numberDataProvider = singletonComponent.numberDataProviderProvider.get();
        activity.analytics = singletonComponent.analyticsHolderProvider.get();
        // A new router per injection, so each CallInterceptorActivity instance gets its own,
        // unlike the values read from the providers.
        activity.interceptorRouter = new InterceptorRouter();
    }

    static final class Builder implements ActivityComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Set by activity() after construction; build() does not check it, so building without
         * calling activity() leaves the component's activity null.
         */
        private Activity activity;

        Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public Builder activity(Activity activity) {
            // Returns this builder so the calls can be chained as activity(...).build().
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }
    }
}
