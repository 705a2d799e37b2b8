/*
 * Clears the pending-log mark under DebugState.lock and then asks DebugRefresher to refresh from
 * the host's context. ReloadCheckTask posts it to the ui executor once consent is confirmed.
 */
package ads.debug;

import app.core.DebugRefresher;
import app.core.DebugState;

/**
 * Looks up again whether ad debug logging is on, dropping what troubleshooting or reset set.
 */
public final class ReloadTask implements Runnable {
    public final int kind;
    public final DebugHost debugHost;

    public ReloadTask(int kind, DebugHost debugHost) {
        this.kind = kind;
        this.debugHost = debugHost;
    }

    @Override
    public void run() {
        synchronized (DebugState.lock) {
            DebugState.logPending = false;
        }
        DebugRefresher.refresh(debugHost.context);
    }
}
