/*
 * Holds the direct executor, and the private constructor prevents any instance.
 */
package app.core;

/** The shared task executors. */
public final class TaskExecutors {
    /** Runs each task on the thread that hands it over. */
    public static final TaskExecutor DEFAULT = Runnable::run;

    private TaskExecutors() {
    }
}
