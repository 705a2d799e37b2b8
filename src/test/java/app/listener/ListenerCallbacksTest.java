/*
 * Plain JUnit tests that the small callback adapters forward events to their targets. The adapters
 * are a refresh callback, an activity-result callback, LiveData observers and a background-state
 * observer that pauses a connection. Each test builds the real target object, drives the adapter
 * once or twice, then reads the target's public fields. The temporary folder rule gives the
 * file-list test an empty directory that JUnit deletes afterwards.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import connection.DefaultConnection;

import files.filesexplorer.filesmanager.files.filelist.FileListFragment;
import files.filesexplorer.filesmanager.files.ftpserver.FtpServerService;
import files.filesexplorer.filesmanager.files.ftpserver.FtpServerStatePreference;
import files.filesexplorer.filesmanager.files.navigation.EditBookmarkDirectoryDialogFragment;
import files.filesexplorer.filesmanager.files.settings.StoragesPreference;
import files.filesexplorer.filesmanager.files.storage.StorageFragment;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import paths.FilePath;

import storagelist.StorageListViewModel;

public class ListenerCallbacksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileListRefreshReadsDirectoryAgain() throws Exception {
        FileListFragment fragment = new FileListFragment();
        fragment.directory = tmp.getRoot();
        // The first refresh reads the empty folder, and the file is created only afterwards, so it
        // can appear in the list only if onRefresh reads the directory again.
        fragment.refresh();
        File file = tmp.newFile("a.txt");
        new FileListCallbacks(fragment).onRefresh();
        assertEquals(List.of(file), fragment.files);
    }

    @Test
    public void storageRefreshReloadsStorageList() {
        StorageFragment fragment = new StorageFragment();
        StorageListViewModel model = fragment.viewModelLazy.getValue();
        // Adding to the backing list does not change the LiveData value; only the reload triggered
        // by onRefresh publishes it.
        model.storagesLiveData.storages.add("sdcard");
        new FragmentCallbacks(fragment).onRefresh();
        assertEquals(List.of("sdcard"), model.storagesLiveData.getValue());
    }

    @Test
    public void bookmarkDirectoryTakesOnlyNonNullPath() {
        EditBookmarkDirectoryDialogFragment dialog = new EditBookmarkDirectoryDialogFragment();
        FragmentCallbacks callbacks = new FragmentCallbacks(dialog);
        callbacks.onActivityResult(new FilePath("/sdcard/Music"));
        // A null result is ignored, so the earlier path and its text both survive.
        callbacks.onActivityResult(null);
        assertEquals("/sdcard/Music", dialog.path.toString());
        assertEquals("/sdcard/Music", dialog.pathText);
    }

    @Test
    public void observersPassFtpStateAndStorages() {
        FtpServerStatePreference preference = new FtpServerStatePreference();
        // FileListCallbacks and FragmentCallbacks both forward the FTP server state straight into
        // the preference, each call overwriting the last.
        new FileListCallbacks(preference).onChanged(FtpServerService.State.RUNNING);
        assertEquals(FtpServerService.State.RUNNING, preference.state);
        new FragmentCallbacks(preference).onChanged(FtpServerService.State.STOPPED);
        assertEquals(FtpServerService.State.STOPPED, preference.state);

        StoragesPreference storagesPreference = new StoragesPreference();
        List<String> storages = List.of("sdcard");
        new StoragesListener(storagesPreference).onChanged(storages);
        // assertSame shows the list is handed over by reference, not copied.
        assertSame(storages, storagesPreference.storages);
    }

    @Test
    public void backgroundPausesAndResumesConnection() {
        DefaultConnection connection = new DefaultConnection();
        BackgroundStateObserver observer = new BackgroundStateObserver(connection);
        // Going to the background pauses the connection, and returning to the foreground resumes
        // it.
        observer.onBackgroundChanged(true);
        assertTrue(connection.isPaused());
        observer.onBackgroundChanged(false);
        assertFalse(connection.isPaused());

        // A manual resume with the reason "app_in_background" undoes the observer's pause, so that
        // is the reason the observer pauses under.
        observer.onBackgroundChanged(true);
        connection.resume("app_in_background");
        assertFalse(connection.isPaused());
    }
}
