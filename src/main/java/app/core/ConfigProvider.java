/*
 * Hands out one fixed Config through both its typed getter and the generic get.
 */
package app.core;

/** Provides the configuration. */
public final class ConfigProvider implements Provider {
    private final Config config;

    public ConfigProvider(Config config) {
        this.config = config;
    }

    public Config provideConfig() {
        return config;
    }

    @Override
    public Object get() {
        // Returns the same instance on every call; nothing is created here.
        return provideConfig();
    }
}
