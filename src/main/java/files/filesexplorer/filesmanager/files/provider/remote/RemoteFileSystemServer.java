/*
 * Runs file system operations that another process asks for against a local provider. Each Call
 * object unwraps its parcelled arguments, casting them to Path, and invokes the matching provider
 * method; an IOException propagates to whoever called run. SearchCall walks a directory tree depth
 * first, counting matches across the whole walk and stopping once its limit is reached.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.spi.FileSystemProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Runs the file system calls of another process on a local provider. */
public final class RemoteFileSystemServer {
    public final FileSystemProvider provider;

    public RemoteFileSystemServer(FileSystemProvider provider) {
        this.provider = provider;
    }

    /** One call run on the served provider. */
    public interface Call {
        /**
         * Runs the operation against the given provider; failures surface as IOException or as
         * unchecked exceptions from the provider.
         */
        void run(FileSystemProvider provider) throws IOException;
    }

    public static final class CopyCall implements Call {
        public final ParcelableObject source;
        public final ParcelableObject target;
        public final ParcelableCopyOptions options;

        public CopyCall(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options) {
            this.source = source;
            this.target = target;
            this.options = options;
        }

        @Override
        public final void run(FileSystemProvider provider) throws IOException {
            // source and target must hold Path values, else the cast throws ClassCastException;
            // the options go on as the array they arrived in.
            provider.copy((Path) this.source.value, (Path) this.target.value, this.options.value);
        }
    }

    /** Moves source to target. */
    public static final class OperationCall implements Call {
        public final ParcelableObject source;
        public final ParcelableObject target;
        public final ParcelableCopyOptions options;

        public OperationCall(ParcelableObject source, ParcelableObject target, ParcelableCopyOptions options) {
            this.source = source;
            this.target = target;
            this.options = options;
        }

        @Override
        public final void run(FileSystemProvider provider) throws IOException {
            // Same argument rules as CopyCall, but calls move instead of copy.
            provider.move((Path) this.source.value, (Path) this.target.value, this.options.value);
        }
    }

    /**
     * Walks the tree below directory for names that contain query, ignoring case, and hands the
     * matches of each directory to the listener, until maxResults have been found.
     */
    public static final class SearchCall implements Call {
        public final ParcelableObject directory;
        public final String query;
        public final long maxResults;
        public final ParcelablePathListConsumer listener;
        /**
         * Match count for the whole walk, shared by every recursive search call and never reset.
         */
        private long found;

        public SearchCall(ParcelableObject directory, String query, long maxResults, ParcelablePathListConsumer listener) {
            this.directory = directory;
            this.query = query;
            this.maxResults = maxResults;
            this.listener = listener;
        }

        @Override
        public final void run(FileSystemProvider provider) throws IOException {
            // The query is lower-cased once here with Locale.ROOT, so matching doesn't depend on
            // the device locale.
            search(provider, (Path) this.directory.value, this.query.toLowerCase(Locale.ROOT));
        }

        private void search(FileSystemProvider provider, Path directory, String query) throws IOException {
            List<Path> matches = new ArrayList<>();
            List<Path> directories = new ArrayList<>();
            // The filter accepts every entry; the stream closes at the end of this block, before
            // any child is searched, so only one directory stream is open at a time.
            try (DirectoryStream<Path> stream = provider.newDirectoryStream(directory, path -> true)) {
                for (Path path : stream) {
                    // Once the limit is reached, names are no longer matched but directories are
                    // still collected. Example: maxResults 2, query "a", entries a1, a2, a3 gives
                    // matches a1 and a2, found becomes 2, and a3 is skipped.
                    if (this.found < this.maxResults
                            && path.getFileName().toString().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(path);
                        this.found++;
                    }
                    // NOFOLLOW_LINKS reads the entry itself, so a link that points to a directory
                    // is not descended into.
                    if (provider.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS).isDirectory()) {
                        directories.add(path);
                    }
                }
            }
            // A directory with no matches sends nothing, so the listener only sees non-empty
            // lists, a parent's before its children's.
            if (!matches.isEmpty()) {
                this.listener.accept(matches);
            }
            for (Path child : directories) {
                // Checked before each child, so the walk ends as soon as a deeper directory
                // reaches the limit.
                if (this.found >= this.maxResults) {
                    return;
                }
                search(provider, child, query);
            }
        }
    }
}
