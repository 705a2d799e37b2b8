/*
 * Holds the listener that receives event details, in a holder shared across threads.
 */
package app.core;

import app.client.EventDetails;

/** Holds the listener that events are handed to. */
public final class EventHost {
    public final Holder listenerHolder = new Holder();

    public static final class Holder {
        /**
         * Volatile, so a listener set or cleared on one thread is seen on other threads.
         */
        public volatile DetailsListener listener;
    }

    public interface DetailsListener {
        void onEvent(EventDetails details);
    }
}
