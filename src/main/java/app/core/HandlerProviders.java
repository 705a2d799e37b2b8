/*
 * Provider that builds a new BoundHandler on every get from the current results of its dependency
 * and params providers.
 */
package app.core;

import binding.BoundHandler;
import common.Dependency;

/** The providers of a bound handler's dependency and parameters. */
public final class HandlerProviders implements Provider {
    public final Provider dependencyProvider;
    public final Provider paramsProvider;

    public HandlerProviders(Provider dependencyProvider, Provider paramsProvider) {
        this.dependencyProvider = dependencyProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public Object get() {
        return new BoundHandler((Dependency) dependencyProvider.get(), 5, (HandlerParams) paramsProvider.get());
    }
}
