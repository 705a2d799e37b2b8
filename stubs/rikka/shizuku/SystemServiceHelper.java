// Stand-in for the root-service library's SystemServiceHelper: system service binders, looked up
// through the hidden ServiceManager.getService and cached by name.
package rikka.shizuku;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class SystemServiceHelper {
    /**
     * There is no getSystemService lookup to fill this cache, unlike the library.
     */
    public static final Map<String, IBinder> SYSTEM_SERVICE_CACHE = new HashMap<>();
    /** ServiceManager.getService(String). */
    public static Method getService;

    static {
        try {
            getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w("SystemServiceHelper", Log.getStackTraceString(e));
        }
    }

    private SystemServiceHelper() {
    }
}
