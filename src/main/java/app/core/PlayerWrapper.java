/*
 * Holds the player that relays reach, fixed at construction.
 */
package app.core;

/** Holds the player that relays hand events to. */
public final class PlayerWrapper {
    public final PlayerImpl player;

    public PlayerWrapper(PlayerImpl player) {
        this.player = player;
    }
}
