/*
 * Static little-endian helpers. The read masks two bytes and combines them; every write runs one
 * loop that stores the value's low byte first, then the next, count times.
 */
package common;

/**
 * Little-endian reads and writes of unsigned integers in byte arrays.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static int readUInt16(byte[] buffer, int offset) {
        // Masking stops sign extension: bytes 0x34 and 0x12 give 0x1234, which is 4660.
        return (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8;
    }

    public static void writeUInt16(long value, int offset, byte[] buffer) {
        writeLittleEndian(value, 2, offset, buffer);
    }

    public static void writeUInt32(long value, int offset, byte[] buffer) {
        writeLittleEndian(value, 4, offset, buffer);
    }

    public static void writeUInt64(long value, int offset, byte[] buffer) {
        writeLittleEndian(value, 8, offset, buffer);
    }

    private static void writeLittleEndian(long value, int count, int offset, byte[] buffer) {
        for (int i = 0; i < count; i++) {
            // The byte cast drops higher bits, so writeUInt16 of 0x10000 stores 0x00, 0x00.
            buffer[offset + i] = (byte) (value >>> (i * 8));
        }
    }
}
