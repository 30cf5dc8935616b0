/*
 * Hilt component for a single view. It holds the view and the singleton, activity-retained and
 * activity components it was built under, so injection for that view can reach bindings from each
 * wider scope. The Builder starts with the three parent components fixed, receives the view
 * through view(), and build() passes all four into the constructor.
 */
package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per Hilt view (ViewComponentManager(view, false)), built from the activity's component. The
 * views' injector interfaces are implemented here; the app-wide bindings are read through
 * singletonComponent.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final View view;

    /**
     * Package-private, so instances are made by the Builder or by other code in this package.
     */
    ViewComponentImpl(SingletonComponentImpl singletonComponent,
                      ActivityRetainedComponentImpl activityRetainedComponent,
                      ActivityComponentImpl activityComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.view = view;
    }

    /**
     * Each Builder is tied to one activity's parent components; only the view changes from one
     * build to the next.
     */
    static final class Builder implements ViewComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        /**
         * Not final because it is set after construction through view(); if build() runs before
         * view(), the component holds a null view.
         */
        private View view;

        Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder view(View view) {
            this.view = view;
            // Returning this lets calls chain as view(v).build().
            return this;
        }

        @Override
        public ViewComponent build() {
            // Each call makes a new component, so two builds give two instances that share the
            // same parent components.
            return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
        }
    }
}
