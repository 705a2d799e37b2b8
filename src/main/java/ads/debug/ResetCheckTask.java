/*
 * The reset counterpart of ReloadCheckTask: it checks consent off the main thread and, when
 * consent is stored, posts a ResetTask to the ui executor. Without consent nothing is reset and a
 * warning is logged.
 */
package ads.debug;

import java.util.concurrent.Executor;

import ads.tasks.ResetTask;
import app.core.DebugLog;

/**
 * Checks the stored consent and, if given, hands a reset to the ui executor.
 */
public final class ResetCheckTask implements Runnable {
    public final DebugHost debugHost;
    public final int kind;
    public final Executor ui;

    public ResetCheckTask(DebugHost debugHost, int kind, Executor ui) {
        this.debugHost = debugHost;
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public void run() {
        if (debugHost.consentStatus.check()) {
            ui.execute(new ResetTask(2, debugHost));
        } else {
            DebugLog.warn("Reset needs consent to ad debugging.");
        }
    }
}
