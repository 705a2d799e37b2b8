/*
 * Static passthrough to Dialog.requireViewById, which throws IllegalArgumentException when no view
 * has the id.
 */
package compat;

import android.app.Dialog;
import android.view.View;

/** The platform's view lookup in a dialog (API 28 and later). */
public final class DialogViewLookup {
    private DialogViewLookup() {
    }

    public static View requireViewById(Dialog dialog, int id) {
        return dialog.requireViewById(id);
    }
}
