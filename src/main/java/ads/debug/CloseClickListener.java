/*
 * A dialog button listener with no state that dismisses the dialog whichever button was pressed,
 * so the one shared INSTANCE serves every dialog.
 */
package ads.debug;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    public static final CloseClickListener INSTANCE = new CloseClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
