/*
 * Clears the host's preview flag first, then turns debug logging off and marks it pending under
 * DebugState.lock. logPending stays set until a ReloadTask clears it; ResetCheckTask posts this
 * task once consent is confirmed.
 */
package ads.tasks;

import ads.debug.DebugHost;
import app.core.DebugLog;
import app.core.DebugState;

/**
 * Turns creative preview and ad debug logging off.
 */
public final class ResetTask implements Runnable {
    public final int kind;
    public final DebugHost debugHost;

    public ResetTask(int kind, DebugHost debugHost) {
        this.kind = kind;
        this.debugHost = debugHost;
    }

    @Override
    public void run() {
        debugHost.previewEnabled = false;
        synchronized (DebugState.lock) {
            DebugState.logEnabled = false;
            DebugState.logPending = true;
        }
        DebugLog.warn("Ad debug modes were reset.");
    }
}
