/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** The variant factory of the given kind. */
public final class VariantFactory {
    public final int kind;

    public VariantFactory(int kind) {
        this.kind = kind;
    }
}
