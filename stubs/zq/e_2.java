// Stand-in for the root-service library's entry point (Shizuku): it keeps the server binder it is
// handed, with the package name it came for.
package zq;

import android.os.IBinder;

public final class e_2 {
    public static volatile IBinder binder;
    public static volatile String packageName;

    private e_2() {
    }

    /** Takes the binder of the root server. */
    public static void a(IBinder serverBinder, String forPackage) {
        binder = serverBinder;
        packageName = forPackage;
    }
}
