/*
 * When the broadcast arrives, clears both debug logging flags and logs a warning while holding
 * DebugState.lock, then refreshes debug state with the received context.
 */
package ads.debug;

import app.core.DebugLog;
import app.core.DebugRefresher;
import app.core.DebugState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DebugLogResetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized(DebugState.lock) {
            DebugState.logEnabled = false;
            DebugState.logPending = false;
            DebugLog.warn("Ad debug logging enablement is out of date.");
        }
        // The refresh runs only after the lock has been released.
        DebugRefresher.refresh(context);
    }
}
