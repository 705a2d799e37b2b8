/*
 * Holds a core component's dependencies, all passed in at construction and never reassigned.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/** The core component built from its dependencies. */
public final class CoreComponent {
    public final Store store;
    public final Context context;
    /**
     * Whatever runs on this executor decides the threading of the component's background work.
     */
    public final Executor executor;
    public final SettingsSource settings;
    public final Config config;
    public final Logger logger;

    public CoreComponent(Store store, Context context, Executor executor, SettingsSource settings, Config config, Logger logger) {
        this.store = store;
        this.context = context;
        this.executor = executor;
        this.settings = settings;
        this.config = config;
        this.logger = logger;
    }
}
