/*
 * Runs a scheduled job on a target object. run empties a BoundedEventQueue into its delegate.
 */
package app.core;

/** Scheduled work on a target; kind 3 hands the events queued in a BoundedEventQueue to its delegate. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The target is cast whatever kind holds, so it must be a BoundedEventQueue or run throws
        // ClassCastException.
        BoundedEventQueue events = (BoundedEventQueue) target;
        // Hands events over oldest first until the queue is empty.
        while (!events.queue.isEmpty()) {
            events.delegate.enqueue((EventRecord) events.queue.remove());
        }
    }
}
