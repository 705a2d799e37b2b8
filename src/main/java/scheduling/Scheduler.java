/*
 * Only declares Worker, which accepts a Runnable to run later.
 */
package scheduling;

/**
 * Runs work on its workers; the token sources tell their change listeners on one.
 */
public interface Scheduler {
    interface Worker {
        void schedule(Runnable run);
    }
}
