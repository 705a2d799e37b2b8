/*
 * Pairs a job with the executor it runs on; both are fixed at construction.
 */
package app.core;

import java.util.concurrent.Executor;

/** Runs a job on its executor. */
public final class JobRunner {
    public final Job job;
    public final Executor executor;

    public JobRunner(Job job, Executor executor) {
        this.job = job;
        this.executor = executor;
    }
}
