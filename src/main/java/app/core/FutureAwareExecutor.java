/*
 * Wraps an executor so that a rejected task fails the paired PendingFuture rather than throwing to
 * whoever submitted it.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Hands tasks to an executor; a task the executor rejects fails the future instead. */
public final class FutureAwareExecutor implements Executor {
    private final Executor delegate;
    private final PendingFuture future;

    public FutureAwareExecutor(Executor delegate, PendingFuture future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        // Only rejection is caught; the rejected task never runs, and completeExceptionally has no
        // effect on a future that is already complete.
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            future.completeExceptionally(e);
        }
    }
}
