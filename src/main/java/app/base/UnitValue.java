/*
 * The private constructor makes INSTANCE the only value, so callers can compare it by identity.
 */
package app.base;

/** The single value returned by calls that have no result. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
