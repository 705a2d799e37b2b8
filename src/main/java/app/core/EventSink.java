/*
 * Declares where events are queued for reporting and how each is turned into a string.
 */
package app.core;

/** Takes events for reporting. */
public interface EventSink {
    void enqueue(EventRecord event);

    String format(EventRecord event);
}
