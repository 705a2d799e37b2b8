/*
 * A static helper; the identity check matters because Throwable.addSuppressed throws
 * IllegalArgumentException when a throwable suppresses itself.
 */
package errors;

/** Helpers for exceptions. */
public final class Exceptions {
    private Exceptions() {
    }

    /** Adds exception to cause's suppressed ones, unless it is cause itself. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
