package app.core;

/** An immutable run of bytes. */
public final class s72 {
    private final byte[] bytes;

    public s72(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The number of bytes. */
    public int u() {
        return bytes.length;
    }

    /** The byte at index. */
    public byte n(int index) {
        return bytes[index];
    }
}
