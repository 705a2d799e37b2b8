/*
 * Carries only the kind number naming which shared executor is meant.
 */
package app.core;

/** The shared executor of the given kind. */
public final class IndexedExecutor {
    public final int kind;

    public IndexedExecutor(int kind) {
        this.kind = kind;
    }
}
