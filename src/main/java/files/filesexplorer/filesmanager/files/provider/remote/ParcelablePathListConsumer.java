/*
 * Forwards each list of found paths, unchanged, to a raw Consumer.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import app.core.Consumer;

import java.nio.file.Path;
import java.util.List;

/** Takes the paths that a search finds, one list per searched directory. */
public final class ParcelablePathListConsumer {
    public final Consumer consumer;

    public ParcelablePathListConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public final void accept(List<Path> paths) {
        // The Consumer is untyped, so the list passes through with no type check.
        this.consumer.accept(paths);
    }
}
