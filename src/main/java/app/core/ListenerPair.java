/*
 * Joins a listener target to its host; both are fixed at construction.
 */
package app.core;

/** A listener target joined to its host. */
public final class ListenerPair {
    public final ListenerHost host;
    public final ListenerTarget target;

    public ListenerPair(ListenerHost host, ListenerTarget target) {
        this.host = host;
        this.target = target;
    }
}
