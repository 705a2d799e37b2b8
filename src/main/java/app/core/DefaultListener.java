/*
 * Holds the int kind of a default listener.
 */
package app.core;

/** The default listener of the given kind. */
public final class DefaultListener {
    public final int kind;

    public DefaultListener(int kind) {
        this.kind = kind;
    }
}
