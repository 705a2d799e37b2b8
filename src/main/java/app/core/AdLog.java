/*
 * Writes warnings to the Android log under the fixed tag "Ads".
 */
package app.core;

import android.util.Log;

/** The ads' warnings log. */
public final class AdLog {
    private AdLog() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
