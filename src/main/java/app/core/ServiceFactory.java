/*
 * One supplier covers three builds, chosen by kind: kind 0 gives a ContextService wrapping a
 * BoundHandler, kind 1 gives a Pipeline, and any other value gives a JobRunner. Each get call
 * builds a new object from the two providers.
 */
package app.core;

import android.content.Context;

import binding.BoundHandler;
import common.Dependency;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Supplier {
    public final int kind;
    public final Provider first;
    public final Provider second;

    public ServiceFactory(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.first = firstProvider;
        this.second = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first.get();
                // For kind 0 the second provider must be a HandlerProviders, which supplies the
                // dependency and the handler params.
                HandlerProviders providers = (HandlerProviders) this.second;
                Dependency dependency = (Dependency) providers.dependencyProvider.get();
                Object params = providers.paramsProvider.get();
                BoundHandler handler = new BoundHandler(dependency, 5, (HandlerParams) params);
                return new ContextService(context, handler);
            case 1:
                // Kind 1 needs a SourceProvider as the first provider and a SinkProvider as the
                // second, or these casts fail.
                Source source = ((SourceProvider) this.first).provideSource();
                Sink sink = ((SinkProvider) this.second).get();
                return new Pipeline(source, sink);
            default:
                Job job = (Job) this.first.get();
                Executor executor = (Executor) this.second.get();
                return new JobRunner(job, executor);
        }
    }
}
