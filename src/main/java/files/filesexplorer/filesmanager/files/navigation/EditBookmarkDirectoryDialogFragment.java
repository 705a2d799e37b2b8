/*
 * Keeps a bookmark's chosen path and its display text in step; call onPathChanged after every
 * change to path.
 */
package files.filesexplorer.filesmanager.files.navigation;

import androidx.fragment.app.Fragment;

import paths.FilePath;

/**
 * Edits a bookmarked directory; pathText shows the chosen path.
 */
public class EditBookmarkDirectoryDialogFragment extends Fragment {
    public FilePath path;
    public String pathText;

    public void onPathChanged() {
        // path must be non-null here.
        pathText = path.toString();
    }
}
