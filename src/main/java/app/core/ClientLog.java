package app.core;

import android.util.Log;

/** The ad client's log. */
public final class ClientLog {
    private ClientLog() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
