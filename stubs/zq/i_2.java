// Stand-in for the root-service library's SystemServiceHelper: system service binders, looked up
// through the hidden ServiceManager.getService and cached by name.
package zq;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    public static final Map<String, IBinder> a = new HashMap<>();
    /** ServiceManager.getService(String). */
    public static Method b;

    static {
        try {
            b = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w("SystemServiceHelper", Log.getStackTraceString(e));
        }
    }

    private i_2() {
    }
}
