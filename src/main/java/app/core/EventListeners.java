/*
 * Collects events into a queue and delivers each one to every listener when flushed.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners of a player; queued events reach each of them when flushed. */
public final class EventListeners {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Object> queued = new ArrayDeque<>();

    /** Queues the event; flag is the event's flag in the player's event set. */
    public synchronized void queueEvent(int flag, Object event) {
        // The flag is accepted but not stored; only the event is queued.
        queued.add(event);
    }

    public void flushEvents() {
        Object event;
        // Takes one event at a time under the lock and calls listeners without holding it. An
        // event a listener queues during the flush is delivered in the same loop.
        while ((event = poll()) != null) {
            // Iterates over a snapshot, so listeners added or removed during delivery do not
            // disturb it.
            for (Listener listener : listeners) {
                listener.onResult(event);
            }
        }
    }

    private synchronized Object poll() {
        return queued.poll();
    }
}
