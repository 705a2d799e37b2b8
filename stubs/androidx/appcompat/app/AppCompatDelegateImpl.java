// Stand-in for the app-compat library's activity delegate (AppCompatDelegateImpl): mapNightMode
// maps a night mode setting to the mode in force (yes 2, no 1), leaving modes it cannot settle
// (follow system, by time) as given.
package androidx.appcompat.app;

import android.content.Context;
import android.os.PowerManager;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public int mapNightMode(Context context, int mode) {
        if (mode == 3) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return power != null && power.isPowerSaveMode() ? 2 : 1;
        }
        // AppCompat also resolves the time-based mode and throws on unknown modes.
        return mode;
    }
}
