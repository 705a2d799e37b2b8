/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** The variant callback of the given kind. */
public final class VariantCallback {
    public final int kind;

    public VariantCallback(int kind) {
        this.kind = kind;
    }
}
