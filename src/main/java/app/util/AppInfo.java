/*
 * A static lookup through the package manager, where a failed lookup leaves as a RemoteException.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

/** Facts about the app read from its manifest. */
public final class AppInfo {
    private AppInfo() {
    }

    /** The ads application id set in the manifest's meta-data, or null when none is set. */
    public static String getAppId(Context context) throws RemoteException {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and getString gives null for a
            // missing key, so both cases return null.
            return info.metaData == null ? null : info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            RemoteException failure = new RemoteException(e.getMessage());
            // RemoteException takes only a message here, so initCause attaches the original
            // failure.
            failure.initCause(e);
            throw failure;
        }
    }
}
