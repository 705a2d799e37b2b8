/*
 * Collects key entries in insertion order and finds them by their byte-array prefix, comparing
 * contents with Arrays.equals. Every lookup scans the whole list, and duplicate entries are kept.
 */
package crypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.Annotations;
import app.core.KeyEntry;

/** The primitives of a keyset, found by the output prefix of their keys. */
public final class PrimitiveGroup {
    public final Object annotations;
    public final List<KeyEntry> entries = new ArrayList<>();

    public PrimitiveGroup(Annotations annotations) {
        this.annotations = annotations;
    }

    public void add(KeyEntry entry) {
        entries.add(entry);
    }

    /** The entries whose key has the given output prefix, in the order added. */
    public List<KeyEntry> getByPrefix(byte[] prefix) {
        List<KeyEntry> found = new ArrayList<>();
        for (KeyEntry entry : entries) {
            if (Arrays.equals(entry.prefix, prefix)) {
                found.add(entry);
            }
        }
        // Matches are copied into a fresh list wrapped read-only; an unknown prefix gives an empty
        // list, never null.
        return Collections.unmodifiableList(found);
    }
}
