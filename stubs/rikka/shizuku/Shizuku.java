// Stand-in for the root-service library's entry point (Shizuku): it keeps the server binder it is
// handed, with the package name it came for.
package rikka.shizuku;

import android.os.IBinder;

public final class Shizuku {
    public static volatile IBinder binder;
    public static volatile String packageName;

    private Shizuku() {
    }

    /** Takes the binder of the root server. */
    public static void onBinderReceived(IBinder serverBinder, String forPackage) {
        binder = serverBinder;
        packageName = forPackage;
    }
}
