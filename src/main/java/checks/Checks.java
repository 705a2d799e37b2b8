/*
 * Static helpers with no instances; areEqual is true for two nulls and false when only one is
 * null.
 */
package checks;

import java.util.Objects;

public final class Checks {

    private Checks() {
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
