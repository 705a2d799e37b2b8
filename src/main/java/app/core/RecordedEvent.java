/*
 * An immutable pair of label and start time, so a duration needs a later reading on the same
 * elapsed-realtime clock.
 */
package app.core;

/** An event to time: its label and the elapsed-realtime millis it started at. */
public final class RecordedEvent {
    public final String label;
    public final long startMs;

    public RecordedEvent(String label, long startMs) {
        this.label = label;
        this.startMs = startMs;
    }
}
