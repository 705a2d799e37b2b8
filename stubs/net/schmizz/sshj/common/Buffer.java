// Stands in for sshj's net.schmizz.sshj.common.Buffer: a growing byte buffer written in SSH wire
// encoding (uint32 lengths, strings, mpints).
package net.schmizz.sshj.common;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class Buffer<T extends Buffer<T>> {

    public static final class PlainBuffer extends Buffer<PlainBuffer> {
    }

    /**
     * This buffer is write-only, unlike sshj's Buffer, which also reads.
     */
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Appends len bytes of b from off as an SSH string: their uint32 length, then the bytes. */
    public T putString(byte[] b, int off, int len) {
        putUInt32(len);
        data.write(b, off, len);
        return self();
    }

    public T putByte(byte b) {
        data.write(b);
        return self();
    }

    public T putUInt32(long v) {
        // Values outside 0 to 0xffffffff are cut to their low four bytes, where sshj throws
        // IllegalArgumentException.
        data.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}, 0, 4);
        return self();
    }

    public T putBytes(byte[] b) {
        return putString(b, 0, b.length);
    }

    public T putString(String s) {
        return putBytes(s.getBytes(StandardCharsets.UTF_8));
    }

    public T putMPInt(BigInteger i) {
        return putBytes(i.signum() == 0 ? new byte[0] : i.toByteArray());
    }

    /** Appends the other buffer's bytes as they are. */
    public T putBuffer(Buffer<?> other) {
        byte[] b = other.getCompactData();
        data.write(b, 0, b.length);
        return self();
    }

    /** The bytes written so far, in a new array of their exact length. */
    public byte[] getCompactData() {
        return data.toByteArray();
    }
}
