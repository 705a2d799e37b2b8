/*
 * One callback class serves four owners: it applies a picked directory to an
 * EditBookmarkDirectoryDialogFragment, forwards FTP server state, passes a token string to a
 * TokenCallbackAdapter on success, and reloads a StorageFragment's storage list. Each method casts
 * owner, so it must be built with the owner that matches the interface it is registered through.
 */
package app.listener;

import androidx.lifecycle.Observer;

import files.filesexplorer.filesmanager.files.ftpserver.FtpServerService;
import files.filesexplorer.filesmanager.files.ftpserver.FtpServerStatePreference;
import files.filesexplorer.filesmanager.files.navigation.EditBookmarkDirectoryDialogFragment;
import files.filesexplorer.filesmanager.files.storage.StorageFragment;

import paths.FilePath;

import refresh.RefreshLayout;

import tasks.SuccessListener;

import tokenresult.TokenResult;

import tokens.TokenCallbackAdapter;

// Shared callback for several owners; the owner type depends on the interface it is used through.
public final class FragmentCallbacks implements SuccessListener, Observer, androidx.activity.result.ActivityResultCallback, RefreshLayout.RefreshListener {
    public final Object owner;

    public FragmentCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        EditBookmarkDirectoryDialogFragment fragment = (EditBookmarkDirectoryDialogFragment) owner;
        FilePath path = (FilePath) result;
        // A null result leaves the stored path and the dialog untouched. Otherwise the path is
        // assigned before onPathChanged runs, so that call sees the new value.
        if (path != null) {
            fragment.path = path;
            fragment.onPathChanged();
        }
    }

    @Override
    public void onChanged(Object data) {
        FtpServerStatePreference.onStateChanged((FtpServerStatePreference) owner, (FtpServerService.State) data);
    }

    @Override
    public void onSuccess(Object result) {
        TokenCallbackAdapter callback = (TokenCallbackAdapter) owner;
        String token = ((TokenResult) result).getToken();
        callback.onToken(token);
    }

    @Override
    public void onRefresh() {
        ((StorageFragment) owner).viewModelLazy.getValue().storagesLiveData.reload();
    }
}
