/*
 * Sets the host's volatile previewEnabled flag, which ResetTask clears, and logs the change; it
 * touches no DebugState fields.
 */
package ads.tasks;

import ads.debug.DebugHost;
import app.core.DebugLog;

/**
 * Turns creative preview on.
 */
public final class CreativePreviewTask implements Runnable {
    public final int kind;
    public final DebugHost debugHost;

    public CreativePreviewTask(int kind, DebugHost debugHost) {
        this.kind = kind;
        this.debugHost = debugHost;
    }

    @Override
    public void run() {
        debugHost.previewEnabled = true;
        DebugLog.debug("Creative preview is on.");
    }
}
