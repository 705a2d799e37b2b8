/*
 * Keeps the debug consent flag from private shared preferences. It reads the flag only when check
 * is called and caches the answer, so isGranted is cheap to call.
 */
package ads.debug;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's consent to ad debug actions, as stored in shared preferences.
 */
public final class ConsentStatus {
    public static final String PREFS = "ad_debug";
    public static final String KEY = "debug_consent";

    public final SharedPreferences prefs;
    /**
     * Volatile because check may run on a worker thread while isGranted is read on another; it
     * stays false until the first check, and an absent key also reads false.
     */
    public volatile boolean granted;

    public ConsentStatus(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The consent as last checked. */
    public boolean isGranted() {
        return granted;
    }

    /** Reads the stored consent; it touches the disk, so callers run it off the main thread. */
    public boolean check() {
        granted = prefs.getBoolean(KEY, false);
        return granted;
    }
}
