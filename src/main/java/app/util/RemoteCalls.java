/*
 * A static helper from which no Exception reaches the caller, though Errors still propagate.
 */
package app.util;

import files.filesexplorer.filesmanager.files.provider.remote.ParcelableException;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemServer;

/** Runs server calls for another process, which learns of failures only through data. */
public final class RemoteCalls {
    private RemoteCalls() {
    }

    /** Runs call on the server's provider and stores any failure in exception. */
    public static void tryRun(RemoteFileSystemServer server, ParcelableException exception, RemoteFileSystemServer.Call call) {
        try {
            call.run(server.provider);
        } catch (Exception e) {
            // The failure is stored rather than rethrown, so the caller sees it only through the
            // exception holder.
            exception.exception = e;
        }
    }
}
