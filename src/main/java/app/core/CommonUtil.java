/*
 * Compares two objects for equality, where two nulls are equal.
 */
package app.core;

import java.util.Objects;

/** Small shared helpers. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Never throws on null: null equals only null.
        return Objects.equals(a, b);
    }
}
