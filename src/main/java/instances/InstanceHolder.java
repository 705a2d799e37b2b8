/*
 * Hands out one shared factory whose create() builds a fresh DefaultState on every call.
 */
package instances;

import app.core.DefaultState;

/** Holds the factory that new instances are made with; by default each is a new DefaultState. */
public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    /**
     * As a constructor reference, each create() returns a new object and none is reused.
     */
    private final Factory factory = DefaultState::new;

    public interface Factory {
        Object create();
    }

    public Factory get() {
        return factory;
    }
}
