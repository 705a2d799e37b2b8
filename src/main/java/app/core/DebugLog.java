/*
 * Writes the ads' log lines under one tag. Debug lines depend on DebugState, while warnings and
 * errors are always written.
 */
package app.core;

import android.util.Log;

/**
 * The ads' log; debug lines are written only while ad debug logging is on.
 */
public final class DebugLog {
    public static final String TAG = "Ads";

    private DebugLog() {
    }

    public static void debug(String message) {
        // Reads the volatile flag that DebugRefresher sets, with no lock, so a refresh on another
        // thread takes effect at once.
        if (DebugState.logEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
