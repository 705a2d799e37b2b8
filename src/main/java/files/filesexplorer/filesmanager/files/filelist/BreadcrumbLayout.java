/*
 * A horizontally scrolling path bar that forwards its two path actions, copying a path or opening
 * it in a new task, to whichever listener is assigned.
 */
package files.filesexplorer.filesmanager.files.filelist;

import android.content.Context;
import android.widget.HorizontalScrollView;

import paths.FilePath;

/**
 * The path bar above the file list; its popup menu actions go to the listener.
 */
public class BreadcrumbLayout extends HorizontalScrollView {
    /**
     * Null until the owner assigns it.
     */
    public Listener listener;

    public BreadcrumbLayout(Context context) {
        super(context);
    }

    public interface Listener {
        void copyPath(FilePath path);

        void openInNewTask(FilePath path);
    }
}
