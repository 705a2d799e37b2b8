/*
 * Holds the interface descriptor and the one transaction code that ClearcutServiceProxy uses on
 * every call; the remote side must use the same values.
 */
package app.core;

import android.os.IBinder;

/** Binder constants of the clearcut logger interface. */
public final class ClearcutServiceStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.clearcut.IClearcut";
    public static final int CODE = IBinder.FIRST_CALL_TRANSACTION;

    private ClearcutServiceStub() {
    }
}
