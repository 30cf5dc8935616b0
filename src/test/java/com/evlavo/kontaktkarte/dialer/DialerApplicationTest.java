/*
 * Checks under Robolectric that the manifest's application class builds one singleton component
 * and caches it, that scoped bindings return one instance while unscoped ones do not, and that
 * activity components hang off that graph. The second test recreates an activity to show its
 * component is rebuilt while the retained component carries over.
 */
package com.evlavo.kontaktkarte.dialer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import com.evlavo.kontaktkarte.dialer.controller.tour.OutOfDateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityComponentImpl;
import unnamed.SingletonComponentImpl;

@RunWith(RobolectricTestRunner.class)
public class DialerApplicationTest {

    @Test
    public void manifestApplicationHandsOutOneSharedGraph() {
        // Robolectric creates the Application named in the manifest; the cast below relies on this
        // check.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DialerApplication);
        DialerApplication app = (DialerApplication) RuntimeEnvironment.getApplication();
        SingletonComponentImpl component = (SingletonComponentImpl) app.generatedComponent();
        // A second call must return the cached component rather than build a new graph.
        assertSame(component, app.generatedComponent());

        assertSame(component.blockFilterPreferencesProvider.get(), component.blockFilterPreferencesProvider.get());
        // The event bus binding hands out the library's process-wide default instance.
        assertSame(EventBus.getDefault(), component.eventBusProvider.get());
        // The session's store and the standalone preferences binding must be one object, so both
        // read and write the same preference state.
        assertSame(component.blockFilterPreferencesProvider.get(), component.userSessionProvider.get().store);
        assertSame(component.cdwsRestTemplateProvider.get(), component.cdwsRestTemplateProvider.get());
        // Unscoped bindings are built anew on each get.
        assertNotSame(component.termsAcceptedInterceptorProvider.get(), component.termsAcceptedInterceptorProvider.get());

        // WorkManager initialises itself from the application's configuration.
        assertNotNull(WorkManager.getInstance(app));
    }

    @Test
    public void activityComponentsComeFromTheAppGraphAndSurviveRecreation() {
        DialerApplication app = (DialerApplication) RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, so Hilt has injected it
        // before its component is read.
        ActivityController<OutOfDateActivity> controller = Robolectric.buildActivity(OutOfDateActivity.class).setup();
        ActivityComponentImpl first = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        assertSame(app.generatedComponent(), first.singletonComponent);
        assertSame(controller.get(), first.activity);

        // recreate() destroys and rebuilds the activity, as a configuration change does.
        controller.recreate();
        ActivityComponentImpl second = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        assertNotSame(first, second);
        // The retained component outlives recreation, so both activity components must share it.
        assertSame(first.activityRetainedComponent, second.activityRetainedComponent);

        // Finishing clears the retained component's lifecycle through Hilt's entry point.
        controller.pause().stop().destroy();
    }
}
