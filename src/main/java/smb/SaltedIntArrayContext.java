/*
 * Encodes and decodes a context of type 1, laid out as a 2-byte value count, a 2-byte salt length,
 * the 2-byte values and then the salt bytes. The request uses it to send one value with a random
 * 32-byte salt.
 */
package smb;

import common.ByteUtil;

public final class SaltedIntArrayContext implements WritableContext, ReadableContext {
    public int[] values;
    public byte[] salt;

    @Override
    public int getType() {
        return 1;
    }

    public SaltedIntArrayContext() {}

    public SaltedIntArrayContext(int[] values, byte[] salt) {
        this.values = values;
        this.salt = salt;
    }

    @Override
    public int parse(byte[] buffer, int offset, int len) {
        if (len < 4)
            throw new IndexOutOfBoundsException("Context data too short: " + len);
        int valCount = ByteUtil.readUInt16(buffer, offset);
        int saltLength = ByteUtil.readUInt16(buffer, offset + 2);
        // Both lengths are checked before any data is read. For example, 1 value and a 32-byte
        // salt need 4 + 2 + 32 = 38 bytes, so a shorter len is rejected.
        if (4 + valCount * 2 + saltLength > len)
            throw new IndexOutOfBoundsException("Value count " + valCount + " and salt length " + saltLength
                    + " exceed context data length " + len);
        int ptr = offset + 4;
        values = new int[valCount];
        for (int i = 0; i < valCount; i++) {
            values[i] = ByteUtil.readUInt16(buffer, ptr);
            ptr += 2;
        }
        salt = new byte[saltLength];
        // The salt is copied into a new array, so it does not share the caller's buffer.
        System.arraycopy(buffer, ptr, salt, 0, saltLength);
        ptr += saltLength;
        return ptr - offset;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        // Both counts are written ahead of the data. A null array writes a zero count and no
        // bytes.
        ByteUtil.writeUInt16(values != null ? values.length : 0L, offset, buffer);
        ByteUtil.writeUInt16(salt != null ? salt.length : 0L, offset + 2, buffer);
        int ptr = offset + 4;
        if (values != null) {
            for (int value : values) {
                ByteUtil.writeUInt16(value, ptr, buffer);
                ptr += 2;
            }
        }
        if (salt != null) {
            System.arraycopy(salt, 0, buffer, ptr, salt.length);
            ptr += salt.length;
        }
        return ptr - offset;
    }

    @Override
    public int size() {
        // Matches what write produces; for example, 1 value and a 32-byte salt give 2 + 4 + 32 =
        // 38.
        return (values != null ? values.length * 2 : 0) + 4 + (salt != null ? salt.length : 0);
    }
}
