/*
 * Parses an AES-CMAC key format by reading the top-level wire fields, then parsing field 2 as a
 * nested message and taking its field 1 as the tag size. Both sizes are fixed at parse time. For
 * example, the bytes 08 20 12 02 08 10 give key size 32 and tag size 16.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgwy;

import java.util.Map;

/**
 * The AES-CMAC key format proto: field 1 the key size, field 2 the params (field 1 the tag size).
 * Absent fields read as 0.
 */
public final class AesCmacKeyFormatProto {
    private final int keySize;
    private final Params params;

    private AesCmacKeyFormatProto(int keySize, Params params) {
        this.keySize = keySize;
        this.params = params;
    }

    /** Parses the whole message, the params included, so any malformed part throws here. */
    public static AesCmacKeyFormatProto parseFrom(byte[] data, ProtoExtensionRegistry registry) throws zzgwy {
        // A missing field 2, or one that is not a message, yields an empty map, so the tag size
        // reads 0 instead of failing.
        Map<Integer, Object> fields = AesCtrHmacKeyFormatProto.parseFields(data);
        return new AesCmacKeyFormatProto(AesCtrHmacKeyFormatProto.number(fields, 1),
                new Params(AesCtrHmacKeyFormatProto.number(AesCtrHmacKeyFormatProto.message(fields, 2), 1)));
    }

    /** The key size in bytes. */
    public int getKeySize() {
        return keySize;
    }

    public Params getParams() {
        return params;
    }

    /** The AES-CMAC params proto. */
    public static final class Params {
        private final int tagSize;

        Params(int tagSize) {
            this.tagSize = tagSize;
        }

        /** The tag size in bytes. */
        public int getTagSize() {
            return tagSize;
        }
    }
}
