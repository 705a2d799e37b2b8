/*
 * Holds the process-wide flags that decide whether ad debug logging is on and whether that has
 * been looked up.
 */
package app.core;

/**
 * Whether ad debug logging is on. logPending is set once the enablement has been looked up and
 * cleared to have it looked up again; both change only under lock.
 */
public final class DebugState {
    public static final Object lock = new Object();
    public static volatile boolean logEnabled;
    public static volatile boolean logPending;

    private DebugState() {
    }
}
