/*
 * Writes primitive values to a DataOutputStream that it wraps around the given stream, putting
 * shorts, chars, ints, longs, floats and doubles in little-endian byte order. Booleans, single
 * bytes, writeBytes and writeUTF are handed to DataOutputStream unchanged, so the length prefix
 * that writeUTF adds stays big-endian.
 */
package app.stream;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

// Writes multi-byte values in little-endian byte order.
public final class LittleEndianDataOutputStream extends FilterOutputStream implements DataOutput {
    public LittleEndianDataOutputStream(ForwardingOutputStream out) {
        super(new DataOutputStream(out));
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len); // may throw
    }

    @Override
    public void close() throws IOException {
        out.close(); // may throw
    }

    @Override
    public void writeBoolean(boolean v) throws IOException {
        ((DataOutputStream) out).writeBoolean(v); // may throw
    }

    @Override
    public void writeByte(int v) throws IOException {
        ((DataOutputStream) out).writeByte(v); // may throw
    }

    @Override
    public void writeShort(int v) throws IOException {
        // The low byte goes first, so 0x1234 is written as 0x34 then 0x12.
        out.write(v & 0xff); // may throw
        out.write((v >> 8) & 0xff); // may throw
    }

    @Override
    public void writeChar(int v) throws IOException {
        writeShort(v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        // For example, 0x01020304 is written as 04 03 02 01.
        out.write(v & 0xff); // may throw
        out.write((v >> 8) & 0xff); // may throw
        out.write((v >> 16) & 0xff); // may throw
        out.write((v >> 24) & 0xff); // may throw
    }

    @Override
    public void writeLong(long v) throws IOException {
        // Reversing the bytes and then filling the array from the end puts the lowest byte first:
        // 0x0102030405060708 becomes 08 07 06 05 04 03 02 01, written in a single call.
        v = Long.reverseBytes(v);

        byte[] b = new byte[8];

        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (0xff & v);
            v >>= 8;
        }

        write(b, 0, b.length);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        writeInt(Float.floatToIntBits(v));
    }

    @Override
    public void writeDouble(double v) throws IOException {
        writeLong(Double.doubleToLongBits(v));
    }

    @Override
    @Deprecated
    public void writeBytes(String s) throws IOException {
        ((DataOutputStream) out).writeBytes(s); // may throw
    }

    @Override
    public void writeChars(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Each char takes two bytes, low byte first.
            writeShort(s.charAt(i));
        }
    }

    @Override
    public void writeUTF(String s) throws IOException {
        ((DataOutputStream) out).writeUTF(s); // may throw
    }
}
