/*
 * Copies on the way in and again on the way out, so no caller ever holds the inner array; size
 * reads the length without copying.
 */
package app.core;

/** Secret key bytes, held as a private copy. */
public final class SecretBytes {
    private final byte[] bytes;

    private SecretBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecretBytes copyFrom(byte[] bytes) {
        return new SecretBytes(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
