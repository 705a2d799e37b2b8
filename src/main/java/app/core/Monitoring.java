/*
 * Static home of the monitoring registry, whose slot starts empty, and of a default client whose
 * record does nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** The monitoring client in use: the registered one, else the default that keeps nothing. */
public final class Monitoring {
    public static final Registry registry = new Registry();
    public static final MonitoringClient defaultClient = () -> { };

    private Monitoring() {
    }

    public static final class Registry {
        public final AtomicReference<MonitoringClient> current = new AtomicReference<>();
    }
}
