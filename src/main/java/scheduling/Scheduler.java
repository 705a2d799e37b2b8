package scheduling;

/**
 * Runs work on its workers; the token providers take a worker but do not use it.
 */
public interface Scheduler {
    interface Worker {
    }
}
