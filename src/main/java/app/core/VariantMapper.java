/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** The variant mapper of the given kind. */
public final class VariantMapper {
    public final int kind;

    public VariantMapper(int kind) {
        this.kind = kind;
    }
}
