/*
 * Sets DebugState.logEnabled and logPending together under DebugState.lock, so a reader holding
 * the lock never sees one without the other, and then logs that troubleshooting is on. ReloadTask
 * clears logPending again.
 */
package ads.debug;

import app.core.DebugLog;
import app.core.DebugState;

/**
 * Turns ad debug logging on for troubleshooting.
 */
public final class TroubleshootTask implements Runnable {
    public final int kind;
    public final DebugHost debugHost;

    public TroubleshootTask(int kind, DebugHost debugHost) {
        this.kind = kind;
        this.debugHost = debugHost;
    }

    @Override
    public void run() {
        synchronized (DebugState.lock) {
            DebugState.logEnabled = true;
            DebugState.logPending = true;
        }
        DebugLog.debug("Ad debug logging is on for troubleshooting.");
    }
}
