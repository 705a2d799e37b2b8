/*
 * Binder plumbing for a one-method result callback. On the sending side, Proxy writes the
 * interface token, a presence marker and the Bundle into a parcel and transacts; on the receiving
 * side, Stub checks the token, rebuilds the Bundle or null, and hands it to
 * RemoteCallback.Implementation. The proxy waits for the reply and rethrows any exception recorded
 * in it.
 */
package files.filesexplorer.filesmanager.files.util;

/**
 * One-method binder callback that delivers a Bundle, possibly null, to another process.
 */
public interface IRemoteCallback extends android.os.IInterface
{
  /**
   * The subclass must be RemoteCallback.Implementation, because sendResult casts this to that
   * type.
   */
  public static abstract class Stub extends android.os.Binder implements files.filesexplorer.filesmanager.files.util.IRemoteCallback
  {
    public Stub()
    {
      // Registers this object as the local interface, so a same-process queryLocalInterface for
      // this descriptor returns it directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Both ends must share this token. A peer using a different string fails enforceInterface.
     */
    private static final String DESCRIPTOR = "files.filesexplorer.filesmanager.files.util.IRemoteCallback";
    /**
     * The only call code, the first one in the user range.
     */
    private static final int TRANSACTION_sendResult = FIRST_CALL_TRANSACTION + 0;
    /**
     * Serves both as the transact flags and as the marker for an absent Bundle.
     */
    public static final int FLAG_NONE = 0;
    @Override
    public final boolean onTransact(final int code, final android.os.Parcel data, final android.os.Parcel reply, final int flags) throws android.os.RemoteException
    {
      // Only user call codes carry the token; system codes such as INTERFACE_TRANSACTION don't.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) data.enforceInterface(Stub.DESCRIPTOR);
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers a descriptor query, so a client can check which interface this binder
          // implements.
          reply.writeString(Stub.DESCRIPTOR);
          return true;
        }
        case TRANSACTION_sendResult:
        {
          // A nonzero presence int means a Bundle follows, and zero means null. The proxy writes 1
          // or 0 accordingly.
          android.os.Bundle result = (data.readInt() != FLAG_NONE) ? (android.os.Bundle.CREATOR.createFromParcel(data)) : null;
          ((files.filesexplorer.filesmanager.files.util.RemoteCallback.Implementation)this).sendResult(result);
          // Marks the reply as free of exceptions so the proxy's readException returns normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Any other code goes to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    @Override
    public final android.os.IBinder asBinder()
    {
      // The stub is its own binder.
      return this;
    }
    public static final class Proxy implements files.filesexplorer.filesmanager.files.util.IRemoteCallback
    {
      /**
       * The receiving process's binder; every call goes through it.
       */
      public android.os.IBinder remote;public Proxy(android.os.IBinder remote)
      {
        this.remote = remote;
      }
      @Override
      public final android.os.IBinder asBinder()
      {
        return remote;
      }
        @Override
        public final void sendResult(android.os.Bundle result) throws android.os.RemoteException
        {
          // Both parcels are pooled; the finally block returns them even when transact throws.
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try
          {
              // Must be written first, to match the stub's enforceInterface.
              _data.writeInterfaceToken(DESCRIPTOR);
              if (result != null)
              {
                // Presence marker 1, taken from this code's value. The stub only tests for
                // nonzero.
                _data.writeInt(TRANSACTION_sendResult);
                result.writeToParcel(_data,FLAG_NONE);
              }
              else
              {
                _data.writeInt(FLAG_NONE);
              }
              // With flags 0 this call blocks until the stub has written its reply.
              remote.transact(TRANSACTION_sendResult, _data, _reply, FLAG_NONE);
              // Rethrows any exception the receiving side recorded in the reply.
              _reply.readException();
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
        }
    }
  }
  public void sendResult(android.os.Bundle result) throws android.os.RemoteException;
}
