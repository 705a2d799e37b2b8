/*
 * Shows a toast from a string resource or from plain text, and looks up a quantity string whose
 * plural form the resources choose from the count, each through the given context. The class holds
 * no state and cannot be instantiated.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

/** Resources and toasts through a context. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void showToast(int resId, int duration, Context context) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showTextToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    public static String getQuantityString(Context context, int id, int quantity, Object[] formatArgs) {
        return context.getResources().getQuantityString(id, quantity, formatArgs);
    }
}
