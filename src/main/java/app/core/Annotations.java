/*
 * Holds a keyset's annotations in a read-only view of the caller's map; the view wraps the map
 * rather than copying it, so later changes to that map show through.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

/** Monitoring annotations of a keyset. */
public final class Annotations {
    public final Map<String, String> entries;

    public Annotations(Map<String, String> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }
}
