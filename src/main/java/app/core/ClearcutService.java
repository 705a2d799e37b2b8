/*
 * Declares the binder interface of the logger, whose only call hands it a wrapped context.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ValueWrapper;

/** The dynamite clearcut logger. */
public interface ClearcutService extends IInterface {
    void init(ValueWrapper<?> context) throws RemoteException;
}
