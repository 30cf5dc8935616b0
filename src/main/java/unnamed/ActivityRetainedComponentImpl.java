/*
 * Sits between the app-wide and per-activity scopes. Its Builder collects the saved-state holder,
 * and build creates the component. Each call of activityComponentBuilder returns a new
 * ActivityComponentImpl.Builder bound to this instance. As a result, every activity instance
 * created while this component lives shares its singleton component and its one retained
 * lifecycle.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Lives as long as an activity survives configuration changes (Hilt keeps it in a ViewModel); each
 * activity instance gets its ActivityComponentImpl from here.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public final SingletonComponentImpl singletonComponent;

    /**
     * Holder of the activity's SavedStateHandle, supplied through Builder.savedStateHandleHolder
     * before build.
     */
    public final SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Hilt casts this back to RetainedLifecycleImpl and clears it when the retained ViewModel goes.
     */
    private final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on every call, each bound to this retained component, so activities
        // recreated after a configuration change share it.
        return new ActivityComponentImpl.Builder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The same instance on every call, so clearing it reaches every listener registered
        // through any caller.
        return retainedLifecycle;
    }

    static final class Builder implements ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        Builder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // build does not require savedStateHandleHolder to have been set; if the setter was
            // skipped, the field stays null.
            return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
        }
    }
}
