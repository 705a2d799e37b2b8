/*
 * Opens the file with Files.newInputStream, so a failure to open throws IOException from the
 * constructor, and close closes that stream.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads a file by its path. */
public final class PathInputStream extends FilterInputStream {

    public PathInputStream(Path path) throws IOException {
        super(Files.newInputStream(path));
    }
}
