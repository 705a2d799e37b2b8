/*
 * Holds an analytics event's stamp, its int kind and its payload, fixed at construction.
 */
package app.core;

/** An analytics event: its stamp, kind and data. */
public final class CollectorEvent {
    public final EventStamp stamp;
    public final int kind;
    public final Object data;

    public CollectorEvent(EventStamp stamp, int kind, Object data) {
        this.stamp = stamp;
        this.kind = kind;
        this.data = data;
    }
}
