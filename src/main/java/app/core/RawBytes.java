/*
 * Keeps the read bytes as the given array, neither copied nor checked.
 */
package app.core;

/** Metadata as it was read, not parsed yet. */
public final class RawBytes {
    public final byte[] data;

    public RawBytes(byte[] data) {
        this.data = data;
    }
}
