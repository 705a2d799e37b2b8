/*
 * Holds a one-time value provider and a queue of handlers waiting for it.
 */
package providers;

import deferred.Deferred;
import deferred.ValueProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers added before the value is provided run when it is; those added after run at once.
 */
public final class DeferredProvider<T> implements Deferred<T> {
    private final List<Deferred.Handler> handlers = new ArrayList<>();
    private ValueProvider<T> delegate;

    public void whenAvailable(Deferred.Handler handler) {
        ValueProvider<T> provider;
        // The check and the enqueue share one lock with provide, so each handler runs exactly
        // once, and it runs outside the lock.
        synchronized (this) {
            provider = delegate;
            if (provider == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.handle(provider);
    }

    public void provide(ValueProvider<T> provider) {
        List<Deferred.Handler> waiting;
        synchronized (this) {
            if (delegate != null) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            delegate = provider;
            // Handlers are copied and cleared under the lock, then run outside it on provide's
            // thread, in the order they were added.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Deferred.Handler handler : waiting) {
            handler.handle(provider);
        }
    }
}
