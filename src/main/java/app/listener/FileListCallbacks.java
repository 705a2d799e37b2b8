/*
 * One callback class serves three unrelated owners: it refreshes a FileListFragment, forwards FTP
 * server state to an FtpServerStatePreference, or reports a failed token fetch to a
 * TokenCallbackAdapter. Each method casts owner to the type it needs, so the caller must pass the
 * owner that matches the interface it registers this through.
 */
package app.listener;

import androidx.lifecycle.Observer;

import callbacks.EventCallback;

import connection.AuthRequest;

import files.filesexplorer.filesmanager.files.filelist.FileListFragment;
import files.filesexplorer.filesmanager.files.ftpserver.FtpServerService;
import files.filesexplorer.filesmanager.files.ftpserver.FtpServerStatePreference;

import java.util.concurrent.Executor;

import refresh.RefreshLayout;

import tasks.FailureListener;

import tokens.TokenCallbackAdapter;

// Shared callback for several owners; the owner type depends on the interface it is used through.
public final class FileListCallbacks implements FailureListener, RefreshLayout.RefreshListener, Observer, EventCallback {
    public final Object owner;

    public FileListCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        ((FileListFragment) owner).refresh();
    }

    @Override
    public void onChanged(Object data) {
        FtpServerStatePreference.onStateChanged((FtpServerStatePreference) owner, (FtpServerService.State) data);
    }

    @Override
    public void onFailure(Exception e) {
        // The message is read here, on the thread that failed, and only the delivery of the error
        // is posted to the adapter's executor.
        String message = e.getMessage();
        TokenCallbackAdapter adapter = (TokenCallbackAdapter) owner;
        Executor executor = adapter.executor;
        AuthRequest.Listener listener = adapter.listener;
        executor.execute(() -> listener.onError(message));
    }
}
