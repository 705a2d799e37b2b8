/*
 * Sets DebugState.logEnabled from the global ADB_ENABLED setting, looking it up at most once until
 * logPending is cleared.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Looks up whether ad debug logging is on: it is while USB debugging is enabled.
 */
public final class DebugRefresher {
    private DebugRefresher() {
    }

    public static void refresh(Context context) {
        synchronized (DebugState.lock) {
            // Once a lookup has run, later calls return at once, so the setting is not read again.
            if (DebugState.logPending) {
                return;
            }
            DebugState.logPending = true;
            // A missing setting counts as 0, which turns logging off.
            DebugState.logEnabled = Settings.Global.getInt(
                    context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        }
    }
}
