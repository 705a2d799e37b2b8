/*
 * Stamps analytics events with the item they belong to and the realtime clock, then hands them to
 * EventListeners. Each send queues one event and flushes at once.
 */
package app.core;

import android.os.SystemClock;

/** Stamps analytics events and sends them to the player's listeners. */
public final class EventCollector {
    public final QueueState queueState = new QueueState();
    private final EventListeners listeners;

    public EventCollector(EventListeners listeners) {
        this.listeners = listeners;
    }

    public static final class QueueState {
        /**
         * Volatile, so a queue item set on one thread is seen by the threads that stamp events.
         */
        public volatile Object current;
    }

    public EventStamp stampFor(Object item) {
        // Uses elapsedRealtime, which keeps counting during deep sleep and is unaffected by
        // wall-clock changes.
        return new EventStamp(item, SystemClock.elapsedRealtime());
    }

    public void send(EventStamp stamp, int flag, Object event) {
        // Flushing right after queueing delivers this event before send returns, along with any
        // already queued.
        listeners.queueEvent(flag, event);
        listeners.flushEvents();
    }
}
