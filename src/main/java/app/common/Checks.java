/*
 * notNull returns its argument, so it can wrap an expression inline; it throws
 * NullPointerException when given null.
 */
package app.common;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
