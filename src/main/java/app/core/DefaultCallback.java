/*
 * Holds the int kind of a default callback.
 */
package app.core;

/** The default callback of the given kind. */
public final class DefaultCallback {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }
}
