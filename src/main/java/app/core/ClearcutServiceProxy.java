/*
 * Sends init to a logger in another process. It packs the descriptor and the context binder into a
 * Parcel, makes a synchronous transaction, and turns any exception in the reply into a local one.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ValueWrapper;

/** Calls a clearcut logger that lives in another process through its binder. */
public final class ClearcutServiceProxy implements ClearcutService {
    private final IBinder remote;

    public ClearcutServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void init(ValueWrapper<?> context) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving side checks this token against its descriptor before it reads the
            // arguments.
            data.writeInterfaceToken(ClearcutServiceStub.DESCRIPTOR);
            data.writeStrongBinder(context);
            // Flags 0 make the call block until the remote side has written its reply.
            remote.transact(ClearcutServiceStub.CODE, data, reply, 0);
            // Rethrows an exception that the remote side recorded in the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even when the transaction or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
