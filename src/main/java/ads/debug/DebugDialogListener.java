/*
 * Routes a click in the ad debug menu to one of five actions by comparing the clicked index with
 * the five button ids given at construction. Share opens an "Ad Information" dialog built from the
 * debug info, and preview and troubleshoot start tasks on the background executor. Reload and
 * reset run their task on the UI executor when consent is granted; otherwise a check task runs in
 * the background and is handed the UI executor. Ids are tested in order, so only the first match
 * runs, and an unmatched index does nothing.
 */
package ads.debug;

import app.core.AdExecutors;
import app.core.DebugLog;
import app.runtime.ServiceLocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import ads.tasks.CreativePreviewTask;
import ads.tasks.ResetTask;

public final class DebugDialogListener implements DialogInterface.OnClickListener {
    /**
     * Index values compared with the which argument of onClick to pick the action.
     */
    public final int shareButtonId, previewButtonId, troubleshootButtonId, reloadButtonId, resetButtonId;
    public final DebugHost debugHost;

    public DebugDialogListener(DebugHost debugHost, int shareButtonId, int previewButtonId,
                        int troubleshootButtonId, int reloadButtonId, int resetButtonId) {
        this.debugHost = debugHost;
        this.shareButtonId = shareButtonId;
        this.previewButtonId = previewButtonId;
        this.troubleshootButtonId = troubleshootButtonId;
        this.reloadButtonId = reloadButtonId;
        this.resetButtonId = resetButtonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == shareButtonId) {
            // Showing an AlertDialog needs an Activity context, so any other context only logs an
            // error.
            if (!(debugHost.context instanceof Activity)) {
                DebugLog.error("Can not create dialog without Activity Context");
            } else {
                String debugInfo = debugHost.debugInfo;
                String message;
                if (!TextUtils.isEmpty(debugInfo)) {
                    // Lists every query parameter of the debug info as "key = value".
                    String query = debugInfo.replaceAll("\\+", "%20");
                    // Form-style '+' spaces become %20 before the string is set as an
                    // already-encoded query; for example a=b+c becomes a=b%20c.
                    Uri uri = new Uri.Builder().encodedQuery(query).build();
                    StringBuilder builder = new StringBuilder();
                    // HashMap iteration order is unspecified, so the key lines may appear in any
                    // order.
                    HashMap<String, String> params = ServiceLocator.instance.adUtils.parseQuery(uri);
                    for (String key : params.keySet()) {
                        builder.append(key);
                        builder.append(" = ");
                        builder.append(params.get(key));
                        builder.append("\n\n");
                    }
                    // Trimming drops the final "\n\n". When parsing yields no parameters, the
                    // message is empty and falls back to the placeholder text.
                    message = builder.toString().trim();
                    if (TextUtils.isEmpty(message)) {
                        message = "No debug information";
                    }
                } else {
                    message = "No debug information";
                }
                AlertDialog.Builder dialogBuilder =
                        ServiceLocator.instance.adUtils.createDialogBuilder(debugHost.context);
                dialogBuilder.setMessage(message);
                dialogBuilder.setTitle("Ad Information");
                // The share listener receives exactly the text shown in the dialog.
                dialogBuilder.setPositiveButton("Share", new ShareClickListener(debugHost, message));
                dialogBuilder.setNegativeButton("Close", CloseClickListener.INSTANCE);
                dialogBuilder.create().show();
            }
        } else if (which == previewButtonId) {
            DebugLog.debug("Debug mode [Creative Preview] selected.");
            AdExecutors.background.execute(new CreativePreviewTask(1, debugHost));
        } else if (which == troubleshootButtonId) {
            DebugLog.debug("Debug mode [Troubleshooting] selected.");
            AdExecutors.background.execute(new TroubleshootTask(0, debugHost));
        } else if (which == reloadButtonId) {
            // With consent already granted the reload task runs straight on the UI executor;
            // otherwise the check task starts in the background first.
            if (debugHost.consentStatus.isGranted()) {
                AdExecutors.ui.execute(new ReloadTask(1, debugHost));
            } else {
                AdExecutors.background.execute(new ReloadCheckTask(debugHost, 0, AdExecutors.ui));
            }
        } else if (which == resetButtonId) {
            // Same consent split as reload, using the reset task and its check task.
            if (debugHost.consentStatus.isGranted()) {
                AdExecutors.ui.execute(new ResetTask(2, debugHost));
            } else {
                AdExecutors.background.execute(new ResetCheckTask(debugHost, 0, AdExecutors.ui));
            }
        }
    }
}
