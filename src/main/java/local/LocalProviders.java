/*
 * Creates one RootableFileSystemProvider for the "file" scheme when the class loads and shares
 * that single instance through a static field.
 */
package local;

import files.filesexplorer.filesmanager.files.provider.root.RootableFileSystemProvider;

/** The provider of the device's own files, scheme "file". */
public final class LocalProviders {
    public static final RootableFileSystemProvider provider = new RootableFileSystemProvider("file");

    private LocalProviders() {
    }
}
