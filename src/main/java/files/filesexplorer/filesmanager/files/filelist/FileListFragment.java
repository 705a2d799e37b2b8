package files.filesexplorer.filesmanager.files.filelist;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListFragment extends Fragment {
    /** The directory shown, and its entries as refresh last read them. */
    public File directory;
    public final List<File> files = new ArrayList<>();

    public void refresh() {
        files.clear();
        File[] entries = directory.listFiles();
        if (entries != null) {
            Collections.addAll(files, entries);
        }
    }
}
