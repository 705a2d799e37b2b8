/*
 * Appends big-endian ints and raw key encodings to an in-memory buffer in call order, with no
 * lengths between them; toByteArray returns the result.
 */
package app.core;

import java.io.ByteArrayOutputStream;

import hierarchy.SingleLevelKey;

/** Writes a key's encoding: big-endian 32-bit numbers and encoded keys, one after the other. */
public final class KeyWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private KeyWriter() {
    }

    public static KeyWriter create() {
        return new KeyWriter();
    }

    public KeyWriter writeInt(int value) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so 0x01020304 becomes 01 02 03
        // 04.
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
        return this;
    }

    public KeyWriter writeObject(SingleLevelKey key) {
        out.writeBytes(key.getEncoded());
        return this;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
