/*
 * An immutable holder of a single java.nio Path, set once at construction.
 */
package entries;

import java.nio.file.Path;

/** A file shown in a list. */
public final class ListEntry {

    public final Path path;

    public ListEntry(Path path) {
        this.path = path;
    }
}
