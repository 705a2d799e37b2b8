/*
 * Keeps the host its track data is relayed through, untyped.
 */
package app.core;

/** Relays track data to the analytics collector of its host's player. */
public final class PlayerStateRelay {
    public final Object host;

    public PlayerStateRelay(Object host) {
        this.host = host;
    }
}
