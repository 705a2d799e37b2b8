/*
 * Runs one remote search as a Callable. call() builds a SearchCall from the directory, query,
 * maxResults and listener, runs it through RemoteCalls.tryRun with a fresh ParcelableException,
 * then sends that holder to the callback as CallbackArgs. The listener and the callback are two
 * separate channels back to the caller.
 */
package app.remote.tasks;

import app.base.UnitValue;
import app.core.CommonUtils2;
import app.lang.ClassRefs;
import app.util.RemoteCalls;

import files.filesexplorer.filesmanager.files.provider.remote.ParcelableException;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableObject;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelablePathListConsumer;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemProvider;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemServer;
import files.filesexplorer.filesmanager.files.util.RemoteCallback;

import java.util.concurrent.Callable;

public final class SearchTask implements Callable {
    public final RemoteFileSystemServer provider;
    public final RemoteCallback callback;
    public final ParcelableObject directory;
    public final String query;
    /**
     * Passed to SearchCall unchanged; this class applies no check or limit of its own.
     */
    public final long maxResults;
    public final ParcelablePathListConsumer listener;

    public SearchTask(RemoteFileSystemServer provider, RemoteCallback callback, ParcelableObject directory, String query, long maxResults, ParcelablePathListConsumer listener) {
        this.provider = provider;
        this.callback = callback;
        this.directory = directory;
        this.query = query;
        this.maxResults = maxResults;
        this.listener = listener;
    }

    // Runs the search, then sends the captured outcome through the callback.
    @Override
    public final Object call() {
        ParcelableException exception = new ParcelableException();
        // The listener travels inside SearchCall. The callback below carries only the exception
        // holder, not any search results.
        RemoteCalls.tryRun(this.provider, exception,
                new RemoteFileSystemServer.SearchCall(this.directory, this.query, this.maxResults, this.listener));
        this.callback.sendResult(CommonUtils2.argsToBundle(
                new RemoteFileSystemProvider.CallbackArgs(exception),
                ClassRefs.of(RemoteFileSystemProvider.CallbackArgs.class)));
        // The Callable result is UnitValue, so the outcome is reported only through the callback
        // and the listener.
        return UnitValue.INSTANCE;
    }
}
