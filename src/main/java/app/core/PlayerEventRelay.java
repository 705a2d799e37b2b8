/*
 * Keeps the host its playback data is relayed through, untyped.
 */
package app.core;

/** Relays playback data to the listeners of its host's player. */
public final class PlayerEventRelay {
    public final Object host;

    public PlayerEventRelay(Object host) {
        this.host = host;
    }
}
