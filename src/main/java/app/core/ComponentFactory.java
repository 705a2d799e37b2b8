/*
 * Builds a new CoreComponent on each get call by pulling one value from each of six injected
 * providers and passing them to the constructor in this order: store, context, executor, settings,
 * config, logger.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Supplier {
    public final Provider store;
    public final Provider context;
    public final Provider executor;
    public final Provider settings;
    public final Provider config;
    public final Provider logger;

    @Override
    public final CoreComponent get() {
        Store storeValue = (Store) this.store.get();
        Context contextValue = (Context) this.context.get();
        Executor executorValue = (Executor) this.executor.get();
        SettingsSource settingsValue = (SettingsSource) this.settings.get();
        // The config field is declared as a plain Provider but must hold a ConfigProvider, which
        // the constructor's parameter type guarantees; its value comes from provideConfig rather
        // than get.
        Config configValue = ((ConfigProvider) this.config).provideConfig();
        Logger loggerValue = (Logger) this.logger.get();
        return new CoreComponent(storeValue, contextValue, executorValue, settingsValue, configValue, loggerValue);
    }

    public ComponentFactory(InstanceProvider storeProvider, Provider contextProvider, Provider executorProvider, Provider settingsProvider, ConfigProvider configProvider, Provider loggerProvider) {
        this.store = storeProvider;
        this.context = contextProvider;
        this.executor = executorProvider;
        this.settings = settingsProvider;
        this.config = configProvider;
        this.logger = loggerProvider;
    }
}
