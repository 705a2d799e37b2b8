/*
 * Shared static executors; background has a single worker thread, so tasks given to it run one at
 * a time in the order they were submitted.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where ad work runs: background tasks one after another on a worker thread, ui tasks on the main
 * thread.
 */
public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor ui = TaskRunner::execute;

    private AdExecutors() {
    }
}
