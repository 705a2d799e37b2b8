/*
 * Checks arguments and throws IllegalArgumentException when a condition is false.
 */
package app.core;

/** Argument checks. */
public final class Conditions {
    private Conditions() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            // The exception carries no message, so callers that need detail must check for
            // themselves.
            throw new IllegalArgumentException();
        }
    }
}
