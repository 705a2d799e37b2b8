/*
 * Joins strings into FilePath values for one FileSystemProvider; the private constructor makes
 * DEFAULT the only factory.
 */
package filepaths;

import filesystem.FileSystemProvider;
import local.LocalProviders;
import paths.FilePath;

/** Makes the paths of a file system; DEFAULT is the device's own, served by the "file" provider. */
public final class PathFactory {
    public static final PathFactory DEFAULT = new PathFactory(LocalProviders.provider);

    private final FileSystemProvider provider;

    private PathFactory(FileSystemProvider provider) {
        this.provider = provider;
    }

    public FileSystemProvider provider() {
        return provider;
    }

    /** The path of the given strings joined with "/", skipping empty ones after the first. */
    public FilePath getPath(String first, String... more) {
        StringBuilder path = new StringBuilder(first);
        for (String segment : more) {
            if (!segment.isEmpty()) {
                // No separator is added while the path is still empty: ("", "x") gives "x", and
                // ("a", "", "b") gives "a/b".
                if (path.length() > 0) {
                    path.append('/');
                }
                path.append(segment);
            }
        }
        return new FilePath(path.toString());
    }
}
