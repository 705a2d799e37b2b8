/*
 * Lists one directory's entries and hosts the path bar, acting as its listener to copy a path to
 * the clipboard or open it in a separate task. refresh fills the shared files list from directory,
 * and the path bar is built on first request and then reused.
 */
package files.filesexplorer.filesmanager.files.filelist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import appshell.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import paths.FilePath;

public class FileListFragment extends Fragment implements BreadcrumbLayout.Listener {
    /** The directory shown, and its entries as refresh last read them. */
    public File directory;
    /**
     * Final, so outside references stay valid; refresh empties and refills it in place, in the
     * order listFiles returns, unsorted.
     */
    public final List<File> files = new ArrayList<>();
    private BreadcrumbLayout breadcrumbLayout;

    public void refresh() {
        files.clear();
        // directory must be set first; listFiles returns null when directory isn't a directory or
        // can't be read, which leaves the list empty instead of failing.
        File[] entries = directory.listFiles();
        if (entries != null) {
            Collections.addAll(files, entries);
        }
    }

    /** The path bar above the list, made for the hosting activity; its menu actions come here. */
    public BreadcrumbLayout breadcrumbLayout() {
        // Built only on the first call; requireContext throws if the fragment isn't attached, so
        // call this only while attached.
        if (breadcrumbLayout == null) {
            breadcrumbLayout = new BreadcrumbLayout(requireContext());
            breadcrumbLayout.listener = this;
        }
        return breadcrumbLayout;
    }

    /** Puts the path's text on the clipboard as plain text. */
    @Override
    public void copyPath(FilePath path) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the path text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, path.toString()));
    }

    /** Starts the launcher activity for the path in a new task. */
    @Override
    public void openInNewTask(FilePath path) {
        // NEW_TASK together with MULTIPLE_TASK starts a further task even when one for the
        // launcher activity already exists.
        Intent intent = new Intent(requireContext(), MainActivity.class)
                .setData(Uri.fromFile(new File(path.toString())))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent, null);
    }
}
