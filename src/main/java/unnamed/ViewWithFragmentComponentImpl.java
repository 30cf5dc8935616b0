/*
 * Hilt component for a single view that needs fragment-scoped bindings. It keeps the four
 * enclosing components, from singleton through fragment, together with the view, so that view's
 * injection can draw on all of them. The Builder is created with the four parent components fixed,
 * receives the view through view(), and build() passes all five values into the constructor.
 */
package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per Hilt view that asks for fragment bindings (ViewComponentManager(view, true)), built from
 * the fragment's component.
 */
public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    /**
     * The fragment component sets this class apart from ViewComponentImpl, which stops at the
     * activity component, so fragment-scoped bindings are reachable only through this component.
     */
    public final FragmentComponentImpl fragmentComponent;

    public final View view;

    /**
     * Package-private, so instances are made by the Builder or by other code in this package.
     */
    ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent,
                                  ActivityComponentImpl activityComponent,
                                  FragmentComponentImpl fragmentComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponent = fragmentComponent;
        this.view = view;
    }

    /**
     * Each Builder is tied to one fragment's chain of parent components; only the view changes
     * from one build to the next.
     */
    static final class Builder implements ViewWithFragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;
        /**
         * Set only by view(); calling build() before view() leaves the component's view null.
         */
        private View view;

        Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public Builder view(View view) {
            this.view = view;
            // Returning this lets calls chain as view(v).build().
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // Each call makes a new component, so two builds give two separate instances that
            // share the same four parent components.
            return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent,
                    fragmentComponent, view);
        }
    }
}
