/*
 * listeners is declared first, so it is set before collector is built around it.
 */
package app.core;

/** A player: its listeners and its analytics collector. */
public final class PlayerImpl {
    public final EventListeners listeners = new EventListeners();
    public final EventCollector collector = new EventCollector(listeners);
}
