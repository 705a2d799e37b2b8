/*
 * Carries only the kind number it was built with, fixed for life.
 */
package app.core;

/** A component built for one of the kinds its callers tell apart by number. */
public class VariantTwo {
    public final int kind;

    public VariantTwo(int kind) {
        this.kind = kind;
    }
}
