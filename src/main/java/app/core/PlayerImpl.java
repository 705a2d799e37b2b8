package app.core;

/** A player: its listeners and its analytics collector. */
public final class PlayerImpl {
    /** The state a player starts in (idle). */
    public static final int STATE_VALUE = 1;

    public final EventListeners listeners = new EventListeners();
    public final EventCollector collector = new EventCollector(listeners);
}
