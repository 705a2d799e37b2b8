/*
 * A global list of file system providers, guarded by one lock.
 */
package filesystem;

import java.util.ArrayList;
import java.util.List;

/** The installed file system providers, the default "file" one first; guarded by lock. */
public final class ProviderRegistry {
    public static final Object lock = new Object();
    /**
     * Public, so any reader must also synchronize on lock.
     */
    public static final List<FileSystemProvider> installedProviders = new ArrayList<>();

    private ProviderRegistry() {
    }

    public static void install(FileSystemProvider provider) {
        synchronized (lock) {
            // Appended at the end with no duplicate check, so installing a provider twice lists it
            // twice.
            installedProviders.add(provider);
        }
    }
}
