/*
 * Clones byte arrays so the result shares no storage with the input, passing null through.
 */
package merkle;

/** Byte helpers for tree keys. */
public final class KeyBytes {
    private KeyBytes() {
    }

    /** A copy of the bytes, or null for null. */
    public static byte[] toArray(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
