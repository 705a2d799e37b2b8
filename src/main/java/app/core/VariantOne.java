/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** A component built for one of the kinds its callers tell apart by number. */
public class VariantOne {
    public final int kind;

    public VariantOne(int kind) {
        this.kind = kind;
    }
}
