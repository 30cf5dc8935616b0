/*
 * Hilt's per-service component. The Builder collects the service instance, and build() pairs it
 * with the shared singleton component, so each service gets its own ServiceComponentImpl while all
 * of them see the same app-wide bindings.
 */
package unnamed;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per Hilt service (ServiceComponentManager). The services' injector interfaces are
 * implemented here; the app-wide bindings are read through singletonComponent.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {

    public final SingletonComponentImpl singletonComponent;

    public final Service service;

    ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }

    static final class Builder implements ServiceComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        /**
         * Not final because service() sets it after construction; it must be set before build(),
         * or the component holds a null service.
         */
        private Service service;

        Builder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public Builder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceComponentImpl(singletonComponent, service);
        }
    }
}
