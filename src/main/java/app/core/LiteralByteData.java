/*
 * Byte data that copies on the way in and on the way out, so no caller can change the held bytes.
 */
package app.core;

/** Bytes held in an array of their own. */
public final class LiteralByteData extends ByteData {
    private final byte[] bytes;

    public LiteralByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
