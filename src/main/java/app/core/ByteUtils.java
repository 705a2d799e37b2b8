/*
 * Writes values into byte arrays by passing them on to ByteUtil.
 */
package app.core;

import common.ByteUtil;

/**
 * Little-endian writes into byte arrays.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static void writeUInt16(long value, int offset, byte[] array) {
        // Passes the value, offset and target array through unchanged.
        ByteUtil.writeUInt16(value, offset, array);
    }
}
