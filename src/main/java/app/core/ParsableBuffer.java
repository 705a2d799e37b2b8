/*
 * Reads unsigned big-endian values from a byte array and advances position by the bytes read; only
 * bytesLeft consults the limit, so a read past it fails only at the array's end.
 */
package app.core;

/** Big-endian reads from a byte array, up to its limit. */
public final class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Reads an unsigned 24-bit length. */
    public int readLength() {
        // The bytes 01 02 03 give 66051.
        return (readUnsignedByte() << 16) | readUnsignedShort();
    }

    /**
     * Eight bytes, big-endian; a first byte of 0x80 or more yields a negative long.
     */
    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | readUnsignedByte();
        }
        return value;
    }
}
