/*
 * Sends the fixed message in an ACTION_SEND intent of type text/plain, wrapped in a chooser titled
 * "Share via" and started from the debug host's context.
 */
package ads.debug;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Shares the message as plain text through the app the user picks.
 */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final DebugHost debugHost;
    public final String message;

    public ShareClickListener(DebugHost debugHost, String message) {
        this.debugHost = debugHost;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick a target each time instead of using a remembered default
        // app.
        debugHost.context.startActivity(Intent.createChooser(send, "Share via"));
    }
}
