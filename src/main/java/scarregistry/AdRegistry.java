/*
 * Map of entries by ad unit id. initialCapacity only sizes the ConcurrentHashMap, which rejects
 * null keys and values.
 */
package scarregistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad entries, by ad unit id.
 */
public final class AdRegistry {
    public final Map<String, AdEntry> entries;

    public AdRegistry(int initialCapacity) {
        entries = new ConcurrentHashMap<>(initialCapacity);
    }
}
