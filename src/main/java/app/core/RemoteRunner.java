/*
 * Holds the service that runnables are posted to, and each runnable goes over wrapped in a binder.
 */
package app.core;

import android.os.RemoteException;

import app.dynamic.ValueWrapper;

/** Posts runnables to a remote service. */
public final class RemoteRunner {
    public final Service service;

    public RemoteRunner(Service service) {
        this.service = service;
    }

    /**
     * Posting can fail in two ways: false for a runnable that was not taken, or a RemoteException
     * from the remote call.
     */
    public interface Service {
        /** Returns false when the runnable was not taken. */
        boolean post(ValueWrapper<Runnable> runnable) throws RemoteException;
    }
}
