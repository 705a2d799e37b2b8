/*
 * Null passes through as null, and any other array comes back as a new array with equal bytes.
 */
package arrays;

/** Byte array helpers. */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** A copy of the array, or null for null. */
    public static byte[] copyOf(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
