/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** The variant handler of the given kind. */
public final class VariantHandler {
    public final int kind;

    public VariantHandler(int kind) {
        this.kind = kind;
    }
}
