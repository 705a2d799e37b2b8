/*
 * Holds a path string and decides whether to use root from the file's readability.
 */
package paths;

import files.filesexplorer.filesmanager.files.provider.root.RootablePath;

import java.io.File;

public final class FilePath implements java8.nio.file.Path, RootablePath {
    private final String path;

    public FilePath(String path) {
        this.path = path;
    }

    /** Root is needed only for a file that the app cannot read itself. */
    @Override
    public boolean shouldUseRoot(boolean isLocalRoot) {
        // isLocalRoot is ignored; a missing file also fails canRead, so it asks for root as well.
        return !new File(path).canRead();
    }

    @Override
    public String toString() {
        return path;
    }
}
