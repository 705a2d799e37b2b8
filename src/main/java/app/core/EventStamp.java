/*
 * Records the queue item an analytics event belongs to and the realtime millis when it happened.
 */
package app.core;

/** When and for which queue item an analytics event happened. */
public final class EventStamp {
    public final Object item;
    public final long realtimeMs;

    public EventStamp(Object item, long realtimeMs) {
        this.item = item;
        this.realtimeMs = realtimeMs;
    }
}
