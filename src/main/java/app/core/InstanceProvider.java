/*
 * Provider whose get always returns the one object it was built with, null included.
 */
package app.core;

/** Provides one instance, given up front. */
public final class InstanceProvider implements Provider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
