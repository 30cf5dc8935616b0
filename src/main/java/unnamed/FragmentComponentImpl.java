/*
 * Builds the Hilt component for one fragment instance from its three parent components. Its
 * Builder collects the parents up front, and the fragment is given through fragment() before
 * build() runs. The component provides the default view-model factory and a builder for components
 * of views attached to the fragment. It passes the whole parent chain down, so lower components
 * can reach app-wide, retained and activity bindings without copying them.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per fragment instance, built from its activity's component. The fragments' injector
 * interfaces are implemented here; the app-wide bindings are read through singletonComponent.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {

    /**
     * App-wide bindings are read through this reference rather than copied, so every fragment
     * shares the same singletons.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Kept only to hand down to child components built from this one.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The owning activity's component, handed down together with this component to view
     * components.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * The fragment this component was built for, taken as it was set on the Builder.
     */
    public final Fragment fragment;

    FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                          ActivityRetainedComponentImpl activityRetainedComponent,
                          ActivityComponentImpl activityComponent, Fragment fragment) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * No @HiltViewModel exists, so the key set is empty and the view-model component builder is
     * never asked for.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), null);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call makes a new view builder that carries the full parent chain plus this fragment
        // component, so views inside the fragment can reach fragment-scoped bindings.
        return new ViewWithFragmentComponentImpl.Builder(singletonComponent, activityRetainedComponent, activityComponent, this);
    }

    /**
     * Stores the three parent components when it is created. The fragment comes later through
     * fragment().
     */
    static final class Builder implements FragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        /**
         * Not final, because it is set after construction. If build() runs before fragment(), the
         * component is created with a null fragment.
         */
        private Fragment fragment;

        Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(Fragment fragment) {
            // Returns the same builder so that calls can be chained before build().
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Each build makes a new component, so two builds from one builder give two separate
            // fragment components.
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }
}
