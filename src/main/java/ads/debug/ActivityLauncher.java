/*
 * A static helper that starts the given intent from the given context; its private constructor
 * means it is never instantiated.
 */
package ads.debug;

import android.content.Context;
import android.content.Intent;

/** Starts the ads' activities. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
