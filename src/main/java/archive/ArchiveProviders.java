/*
 * Holds one shared provider for the archive scheme, made once when the class loads.
 */
package archive;

import filesystem.FileSystemProvider;

/** The provider of files inside archives, scheme "archive". */
public final class ArchiveProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("archive");

    private ArchiveProviders() {
    }
}
