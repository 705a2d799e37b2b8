/*
 * Runs one remote copy as a Callable. The constructor stores the server, callback, source, target
 * and options. call() hands a CopyCall built from them to RemoteCalls.tryRun along with a fresh
 * ParcelableException, then reports that holder through the callback once tryRun returns.
 */
package app.remote.tasks;

import app.base.UnitValue;
import app.core.CommonUtils2;
import app.lang.ClassRefs;
import app.util.RemoteCalls;

import files.filesexplorer.filesmanager.files.provider.remote.ParcelableCopyOptions;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableException;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableObject;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemProvider;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemServer;
import files.filesexplorer.filesmanager.files.util.RemoteCallback;

import java.util.concurrent.Callable;

public final class CopyTask implements Callable {
    public final RemoteFileSystemServer provider;
    public final RemoteCallback callback;
    public final ParcelableObject source;
    public final ParcelableObject target;
    public final ParcelableCopyOptions options;

    public CopyTask(RemoteFileSystemServer provider, RemoteCallback callback, ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options) {
        this.provider = provider;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.options = options;
    }

    // Runs the operation, then sends the captured outcome through the callback.
    @Override
    public final Object call() {
        // A new holder is made on each call, so nothing from an earlier run is reported. The same
        // instance is packed into the callback arguments below, so whatever tryRun records in it
        // reaches the receiver.
        ParcelableException exception = new ParcelableException();
        RemoteCalls.tryRun(this.provider, exception,
                new RemoteFileSystemServer.CopyCall(this.source, this.target, this.options));
        this.callback.sendResult(CommonUtils2.argsToBundle(
                new RemoteFileSystemProvider.CallbackArgs(exception),
                ClassRefs.of(RemoteFileSystemProvider.CallbackArgs.class)));
        // The callable's own result carries no data; the caller learns the outcome only through
        // the callback.
        return UnitValue.INSTANCE;
    }
}
