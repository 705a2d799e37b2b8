/*
 * A file system provider base for rootable file systems; for now it only passes its scheme on.
 */
package files.filesexplorer.filesmanager.files.provider.root;

import filesystem.FileSystemProvider;

/** A provider whose file systems can also be reached through the root process. */
public class RootableFileSystemProvider extends FileSystemProvider {
    public RootableFileSystemProvider(String scheme) {
        super(scheme);
    }
}
