/*
 * Exposes a seekable byte channel across a Binder connection, so a channel held in one process can
 * be read, written, seeked, resized and closed from another. A caller uses the nested Proxy, which
 * packs each call's arguments into a Parcel, sends it under a fixed transaction code and unpacks
 * the reply. The receiving side is a Stub subclass, whose onTransact decodes the same layout and
 * forwards to a RemoteSeekableByteChannel.Implementation. Failures are not thrown across the
 * boundary; every method takes a ParcelableException that the far side fills and the reply carries
 * back for the caller to inspect.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

/**
 * Each method reports channel errors through its ParcelableException argument, while
 * RemoteException is left for failures of the Binder transport itself.
 */
public interface IRemoteSeekableByteChannel extends android.os.IInterface
{
  /**
   * Server side of the channel: onTransact turns each incoming transaction into one call on this
   * object and writes the result back in the order Proxy reads it.
   */
  public static abstract class Stub extends android.os.Binder implements files.filesexplorer.filesmanager.files.provider.remote.IRemoteSeekableByteChannel
  {
    public Stub()
    {
      // Registering the descriptor lets a caller in the same process get this object back from
      // queryLocalInterface instead of going through a Parcel.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Proxy writes this string as the interface token of each call, and onTransact checks it, so
     * both ends must carry the same value.
     */
    public static final String DESCRIPTOR = "files.filesexplorer.filesmanager.files.provider.remote.IRemoteSeekableByteChannel";
    /**
     * Serves as the zero transaction flag, which makes every Proxy call synchronous, and as the
     * false or no-exception marker in the parcels.
     */
    public static final int FLAG_NONE = 0;
    @Override
    public final boolean onTransact(final int code, final android.os.Parcel data, final android.os.Parcel reply, final int flags) throws android.os.RemoteException
    {
      // Only the user call codes carry an interface token; system codes such as
      // INTERFACE_TRANSACTION arrive without one, so checking them would fail.
      if (code >= TRANSACTION_read && code <= LAST_CALL_TRANSACTION) data.enforceInterface(Stub.DESCRIPTOR);
      switch (code)
      {
      case TRANSACTION_read:
      {
            // Only the buffer length is received; the filled buffer is written back to the reply.
            int length = data.readInt();
            // A length of -1 is how Proxy encodes a null buffer, so it becomes null here;
            // otherwise a fresh array of the caller's size is filled and returned in the reply.
            byte[] buffer = length < 0 ? null : new byte[length];
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            // The cast means any subclass of Stub must also implement
            // RemoteSeekableByteChannel.Implementation, or each call fails with
            // ClassCastException.
            int value = ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).read(buffer,exception);
            // Every reply uses the same layout: no-exception header, then the return value if
            // there is one, then a presence marker, then the ParcelableException, which is what
            // each Proxy method reads back in that order.
            reply.writeNoException();
            reply.writeInt(value);
            reply.writeByteArray(buffer);
            // The marker is 0 + FIRST_CALL_TRANSACTION, which is 1, so it is never zero and Proxy
            // always reads the exception that follows.
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_setBlocking:
          {
            // Proxy sends 1 for true and 0 for false, so any nonzero value counts as blocking.
            boolean blocking = (data.readInt() != FLAG_NONE);
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).setBlocking(blocking,exception);
            reply.writeNoException();
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_setPosition:
          {
            long newPosition = data.readLong();
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).setPosition(newPosition,exception);
            reply.writeNoException();
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_write:
          {
            // Unlike read, the whole content is sent; a null buffer from Proxy arrives as null.
            byte[] buffer = data.createByteArray();
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            int value = ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).write(buffer,exception);
            reply.writeNoException();
            reply.writeInt(value);
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_size:
          {
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            long value = ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).size(exception);
            reply.writeNoException();
            reply.writeLong(value);
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_truncate:
          {
            long size = data.readLong();
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).truncate(size,exception);
            reply.writeNoException();
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_position:
          {
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            long value = ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).position(exception);
            reply.writeNoException();
            reply.writeLong(value);
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
          case TRANSACTION_close:
          {
            files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception = new files.filesexplorer.filesmanager.files.provider.remote.ParcelableException();
            ((files.filesexplorer.filesmanager.files.provider.remote.RemoteSeekableByteChannel.Implementation)this).close(exception);
            reply.writeNoException();
            reply.writeInt(FLAG_NONE + TRANSACTION_read);
            exception.writeToParcel(reply,android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            break;
          }
        // The framework's descriptor query is answered with the interface name, with no token
        // check and no implementation call.
        case INTERFACE_TRANSACTION:
          reply.writeString(Stub.DESCRIPTOR);
          // Codes this switch does not know go to Binder, which handles the remaining system
          // transactions and returns false for others.
          return true;default:
          return super.onTransact(code, data, reply, flags);
      }
      // Returning true tells Binder the code was handled and the reply is complete.
      return true;
    }
    @Override
    public final android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Client side: each method blocks until the remote call returns, then copies any error from
     * the reply into the caller's ParcelableException.
     */
    public static final class Proxy implements files.filesexplorer.filesmanager.files.provider.remote.IRemoteSeekableByteChannel
    {
      /**
       * Handle to the remote Stub; every call goes through its transact.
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
        public final int read(byte[] buffer, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          // Both parcels come from the shared pool and are handed back in the finally block, even
          // if transact throws.
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          int _result;
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              // Only the buffer size goes out, not its bytes, so the far side allocates its own
              // array of that length, with -1 standing for null.
              _data.writeInt((buffer == null) ? -1 : buffer.length);
              // FLAG_NONE makes this a two-way call, so transact waits until onTransact has filled
              // the reply.
              remote.transact(TRANSACTION_read, _data, _reply, FLAG_NONE);
              // Rethrows an exception that Binder reported in the reply header before any payload
              // is read.
              _reply.readException();
              _result = _reply.readInt();
              // Copies the returned bytes into the caller's own array, so the data arrives in the
              // buffer passed in and not in a new one.
              _reply.readByteArray(buffer);
              // Zero would mean no exception object follows; with the Stub above the marker is
              // always 1, so the exception is always read and the caller must check whether it
              // holds an error.
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
          return _result;
        }
        @Override
        public final void setBlocking(boolean blocking, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              // True goes out as TRANSACTION_read, which is 1, and false as 0, matching the
              // nonzero test in onTransact.
              _data.writeInt(((blocking) ? (TRANSACTION_read) : (FLAG_NONE)));
              remote.transact(TRANSACTION_setBlocking, _data, _reply, FLAG_NONE);
              _reply.readException();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
        }
        @Override
        public final void setPosition(long newPosition, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              _data.writeLong((newPosition));
              remote.transact(TRANSACTION_setPosition, _data, _reply, FLAG_NONE);
              _reply.readException();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
        }
        @Override
        public final int write(byte[] buffer, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          int _result;
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              // The full array is copied into the parcel; the int result read below is the count
              // the far side reports.
              _data.writeByteArray(buffer);
              remote.transact(TRANSACTION_write, _data, _reply, FLAG_NONE);
              _reply.readException();
              _result = _reply.readInt();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
          return _result;
        }
        @Override
        public final long size(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          long _result;
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              remote.transact(TRANSACTION_size, _data, _reply, FLAG_NONE);
              _reply.readException();
              // Read as a long, matching the writeLong that onTransact uses for size.
              _result = _reply.readLong();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
          return _result;
        }
        @Override
        public final void truncate(long size, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              _data.writeLong((size));
              remote.transact(TRANSACTION_truncate, _data, _reply, FLAG_NONE);
              _reply.readException();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
        }
        @Override
        public final long position(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          long _result;
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              remote.transact(TRANSACTION_position, _data, _reply, FLAG_NONE);
              _reply.readException();
              // The current position comes back as a long, read before the exception marker as
              // with size.
              _result = _reply.readLong();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
          return _result;
        }
        @Override
        public final void close(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException
        {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try
          {
              _data.writeInterfaceToken(DESCRIPTOR);
              remote.transact(TRANSACTION_close, _data, _reply, FLAG_NONE);
              _reply.readException();
              if (_reply.readInt() != FLAG_NONE)
              {
                exception.readFromParcel(_reply);
              }
          }
          finally
          {
            _reply.recycle();
            _data.recycle();
          }
        }
    }
    /**
     * Codes run from FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION + 7 in this order;
     * caller and server must be built with the same numbering, since a shift would send a call to
     * the wrong method.
     */
    static final int TRANSACTION_read = FIRST_CALL_TRANSACTION + FLAG_NONE;
    static final int TRANSACTION_write = FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_size = FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_truncate = FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_position = FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_setPosition = FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_setBlocking = FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_close = FIRST_CALL_TRANSACTION + 7;    
  }
  /**
   * For read, the buffer's length sets how many bytes may be returned, and the data lands in that
   * same array.
   */
  public int read(byte[] buffer, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  public void setBlocking(boolean blocking, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  public void setPosition(long newPosition, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  /**
   * Returns the count reported by the far side after writing the given bytes.
   */
  public int write(byte[] buffer, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  public long size(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  public void truncate(long size, files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  public long position(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;

  /**
   * Like the other methods, close reports its failure through the exception argument, which the
   * caller must check after the call.
   */
  public void close(files.filesexplorer.filesmanager.files.provider.remote.ParcelableException exception) throws android.os.RemoteException;
}
