/*
 * Sends a Bundle result to another process through an IRemoteCallback binder and receives it
 * there. The sending side wraps a binder in the stub's Proxy; the receiving side is an
 * Implementation, whose stub unparcels the Bundle and passes it to the listener.
 */
package files.filesexplorer.filesmanager.files.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.core.Consumer;

/**
 * Sends a result Bundle, possibly null, through an IRemoteCallback binder to its Implementation.
 */
public final class RemoteCallback {
    public final IRemoteCallback remote;

    public RemoteCallback(IBinder binder) {
        // Always wraps the binder in a Proxy, so even a same-process binder is reached through
        // transact.
        this.remote = new IRemoteCallback.Stub.Proxy(binder);
    }

    public final void sendResult(Bundle result) {
        try {
            this.remote.sendResult(result);
        } catch (RemoteException e) {
            // A binder failure becomes unchecked, so callers need not declare RemoteException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Receiving end: hands each delivered Bundle to the listener.
     */
    public static final class Implementation extends IRemoteCallback.Stub {
        public final Consumer listener;

        public Implementation(Consumer listener) {
            this.listener = listener;
        }

        @Override
        public final void sendResult(Bundle result) {
            // The Bundle may be null, and the listener must accept that.
            this.listener.accept(result);
        }
    }
}
