/*
 * Pairs a key's primitive with its output prefix; the prefix array is kept, not copied.
 */
package app.core;

/** A key's primitive and the output prefix its outputs start with. */
public final class KeyEntry {
    public final Object primitive;
    public final byte[] prefix;

    public KeyEntry(Object primitive, byte[] prefix) {
        this.primitive = primitive;
        this.prefix = prefix;
    }
}
