/*
 * A provider tied to one URI scheme that turns URIs into FilePaths.
 */
package filesystem;

import java.net.URI;

import paths.FilePath;

/** A provider of the file systems behind one URI scheme. */
public class FileSystemProvider {
    private final String scheme;

    public FileSystemProvider(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    /** The path that the URI names in this provider's file systems. */
    public FilePath getPath(URI uri) {
        // Only the URI's decoded path part is used; the scheme, authority, query and fragment are
        // ignored.
        return new FilePath(uri.getPath());
    }
}
