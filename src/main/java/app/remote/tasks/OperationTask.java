/*
 * Runs one remote operation as a Callable. call() wraps the stored source, target and options in
 * an OperationCall, passes it to RemoteCalls.tryRun with a fresh ParcelableException holder, and
 * then sends that holder to the stored callback as CallbackArgs. The callable result itself is
 * UnitValue.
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

public final class OperationTask implements Callable {
    public final RemoteFileSystemServer provider;
    public final RemoteCallback callback;
    public final ParcelableObject source;
    public final ParcelableObject target;
    public final ParcelableCopyOptions options;

    public OperationTask(RemoteFileSystemServer provider, RemoteCallback callback, ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options) {
        this.provider = provider;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.options = options;
    }

    // Runs the operation, then sends the captured outcome through the callback.
    @Override
    public final Object call() {
        // The holder is created per call and is the same object later packed into CallbackArgs, so
        // anything tryRun writes to it is what the callback receives.
        ParcelableException exception = new ParcelableException();
        RemoteCalls.tryRun(this.provider, exception,
                new RemoteFileSystemServer.OperationCall(this.source, this.target, this.options));
        this.callback.sendResult(CommonUtils2.argsToBundle(
                new RemoteFileSystemProvider.CallbackArgs(exception),
                ClassRefs.of(RemoteFileSystemProvider.CallbackArgs.class)));
        // The return value is a placeholder; callers must rely on the callback for the outcome.
        return UnitValue.INSTANCE;
    }
}
