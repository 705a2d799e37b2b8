/*
 * Sends debug messages to Android's log under the fixed tag "Ads".
 */
package logging;

import android.util.Log;

/** The ads debug log. */
public final class AdsLog {
    private AdsLog() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
