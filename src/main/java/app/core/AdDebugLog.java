/*
 * Reads DebugState.logEnabled, which TroubleshootTask sets and ResetTask clears.
 */
package app.core;

/** Whether ad debug logging is on. */
public final class AdDebugLog {
    private AdDebugLog() {
    }

    public static boolean isEnabled() {
        return DebugState.logEnabled;
    }
}
