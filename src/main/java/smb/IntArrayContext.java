/*
 * Encodes and decodes a context of type 2 whose data is a 2-byte count followed by that many
 * 2-byte values, using ByteUtil for each field.
 */
package smb;

import common.ByteUtil;

public final class IntArrayContext implements WritableContext, ReadableContext {
    public int[] values;

    @Override
    public int getType() {
        return 2;
    }

    public IntArrayContext() {}

    public IntArrayContext(int[] values) {
        this.values = values;
    }

    @Override
    public int parse(byte[] buffer, int offset, int len) {
        if (len < 2)
            throw new IndexOutOfBoundsException("Context data too short: " + len);
        int valCount = ByteUtil.readUInt16(buffer, offset);
        // The bounds are checked before any value is read. For example, a count of 3 needs 2 + 6 =
        // 8 bytes, so a len of 7 is rejected.
        if (2 + valCount * 2 > len)
            throw new IndexOutOfBoundsException("Value count " + valCount + " exceeds context data length " + len);
        int ptr = offset + 2;
        values = new int[valCount];
        for (int i = 0; i < valCount; i++) {
            values[i] = ByteUtil.readUInt16(buffer, ptr);
            ptr += 2;
        }
        return ptr - offset;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        // A null values array writes a zero count and nothing else, giving a 2-byte result.
        ByteUtil.writeUInt16(values != null ? values.length : 0L, offset, buffer);
        int ptr = offset + 2;
        if (values != null) {
            for (int value : values) {
                ByteUtil.writeUInt16(value, ptr, buffer);
                ptr += 2;
            }
        }
        return ptr - offset;
    }

    @Override
    public int size() {
        // The value bytes plus 4; for example, 2 values give 8.
        return (values != null ? values.length * 2 : 0) + 4;
    }
}
