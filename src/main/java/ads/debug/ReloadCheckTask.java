/*
 * Runs on a background executor, since the consent check reads preferences from disk. It posts a
 * ReloadTask to the ui executor only when consent is stored; otherwise it just logs a warning.
 */
package ads.debug;

import java.util.concurrent.Executor;

import app.core.DebugLog;

/**
 * Checks the stored consent and, if given, hands a reload to the ui executor.
 */
public final class ReloadCheckTask implements Runnable {
    public final DebugHost debugHost;
    public final int kind;
    public final Executor ui;

    public ReloadCheckTask(DebugHost debugHost, int kind, Executor ui) {
        this.debugHost = debugHost;
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public void run() {
        if (debugHost.consentStatus.check()) {
            ui.execute(new ReloadTask(1, debugHost));
        } else {
            DebugLog.warn("Reload needs consent to ad debugging.");
        }
    }
}
