/*
 * Provides CallValidator instances: create returns one shared factory, and get builds a new
 * validator on every call.
 */
package com.evlavo.kontaktkarte.dialer.model;

@SuppressWarnings("WeakerAccess")
public final class CallValidator_Factory implements gc.a_2 {
    public static CallValidator_Factory create() {
        return CallValidator_Factory.InstanceHolder.INSTANCE;
    }

    public static CallValidator newInstance() {
        return new CallValidator();
    }

    @Override
    public CallValidator get() {
        return newInstance();
    }

    /**
     * The holder class is loaded only when create first touches it, so the shared factory is built
     * once, lazily, under the JVM's class-initialization locking.
     */
    private static final class InstanceHolder {
        private static final CallValidator_Factory INSTANCE = new CallValidator_Factory();
    }
}
