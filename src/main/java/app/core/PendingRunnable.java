/*
 * Runs its wrapped runnable at most once: getAndSet(null) lets only the first caller on any thread
 * take it, and later runs, or one built with null, do nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a runnable that runs at most once, whoever takes it first. */
public final class PendingRunnable implements Runnable {
    public final AtomicReference<Runnable> pending;

    public PendingRunnable(Runnable runnable) {
        this.pending = new AtomicReference<>(runnable);
    }

    @Override
    public void run() {
        Runnable runnable = pending.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}
