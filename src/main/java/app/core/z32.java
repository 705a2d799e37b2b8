package app.core;

import com.google.android.gms.internal.ads.zzgwy;

import java.util.Arrays;

/**
 * The AES-CMAC key format proto: field 1 the key size, field 2 the params (field 1 the tag size).
 * Absent fields read as 0.
 */
public final class z32 {
    private final int keySize;
    private final Params params;

    private z32(int keySize, Params params) {
        this.keySize = keySize;
        this.params = params;
    }

    /** Parses the whole message, the params included, so any malformed part throws here. */
    public static z32 A(byte[] data, ProtoExtensionRegistry registry) throws zzgwy {
        Object[] fields = parseFields(data, 2);
        byte[] params = fields[2] instanceof byte[] ? (byte[]) fields[2] : new byte[0];
        return new z32(number(fields[1]), new Params(number(parseFields(params, 1)[1])));
    }

    /** The key size in bytes. */
    public int x() {
        return keySize;
    }

    public Params B() {
        return params;
    }

    /** The AES-CMAC params proto. */
    public static final class Params {
        private final int tagSize;

        Params(int tagSize) {
            this.tagSize = tagSize;
        }

        /** The tag size in bytes. */
        public int x() {
            return tagSize;
        }
    }

    private static int number(Object value) {
        return value instanceof Long ? (int) (long) (Long) value : 0;
    }

    /**
     * Reads the wire format into fields[1..maxField] (varints as Long, length-delimited as byte[],
     * the last one winning); other fields are skipped.
     */
    private static Object[] parseFields(byte[] data, int maxField) throws zzgwy {
        Object[] fields = new Object[maxField + 1];
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            int field = (int) (tag >>> 3);
            if (field == 0) {
                throw new zzgwy("Protocol message contained an invalid tag (zero).");
            }
            Object value;
            switch ((int) tag & 7) {
                case 0:
                    value = readVarint(data, pos);
                    break;
                case 1:
                    value = skip(data, pos, 8);
                    break;
                case 2:
                    value = skip(data, pos, readVarint(data, pos));
                    break;
                case 5:
                    value = skip(data, pos, 4);
                    break;
                default:
                    throw new zzgwy("Protocol message tag had invalid wire type.");
            }
            if (field <= maxField) {
                fields[field] = value;
            }
        }
        return fields;
    }

    private static long readVarint(byte[] data, int[] pos) throws zzgwy {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw truncated();
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new zzgwy("CodedInputStream encountered a malformed varint.");
    }

    private static byte[] skip(byte[] data, int[] pos, long count) throws zzgwy {
        if (count < 0 || count > data.length - pos[0]) {
            throw truncated();
        }
        int start = pos[0];
        pos[0] += (int) count;
        return Arrays.copyOfRange(data, start, pos[0]);
    }

    private static zzgwy truncated() {
        return new zzgwy("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
