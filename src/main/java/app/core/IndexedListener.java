/*
 * Carries only the kind number naming which shared listener is meant.
 */
package app.core;

/** The shared listener of the given kind. */
public final class IndexedListener {
    public final int kind;

    public IndexedListener(int kind) {
        this.kind = kind;
    }
}
