/*
 * Carries only the kind number naming which shared mapper is meant.
 */
package app.core;

/** The shared mapper of the given kind. */
public final class IndexedMapper {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }
}
