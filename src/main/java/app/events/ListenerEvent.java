/*
 * Pairs an int kind with untyped data, so a reader must tell from the kind what the data holds.
 */
package app.events;

/** An event of the given kind, with its data, for the player listeners. */
public final class ListenerEvent {
    public final int kind;
    public final Object data;

    public ListenerEvent(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }
}
