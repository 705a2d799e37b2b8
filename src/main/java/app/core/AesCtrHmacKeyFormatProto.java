/*
 * Parses the AES-CTR-HMAC key format from protobuf wire bytes without a generated schema.
 * parseFields reads one level into a map from field number to that field's last value, and message
 * parses a length-delimited value as a nested map. The constructors parse every nested message up
 * front, so malformed bytes throw zzgwy from parseFrom, while the numeric getters read their map
 * each time they are called. For example, 0A 06 0A 02 08 10 10 20 gives an AES-CTR IV size of 16
 * and key size of 32, with every HMAC value 0.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgwy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AES-CTR-HMAC AEAD key format proto: field 1 the AES-CTR key format (1 params with 1 IV size,
 * 2 key size), field 2 the HMAC key format (1 params with 1 hash and 2 tag size, 2 key size,
 * 3 version). Absent fields read as 0.
 */
public final class AesCtrHmacKeyFormatProto {
    private final AesCtrKeyFormat aesCtrKeyFormat;
    private final HmacKeyFormat hmacKeyFormat;

    private AesCtrHmacKeyFormatProto(Map<Integer, Object> fields) throws zzgwy {
        aesCtrKeyFormat = new AesCtrKeyFormat(message(fields, 1));
        // An absent field 2 gives an empty map, so every HMAC value then reads 0.
        hmacKeyFormat = new HmacKeyFormat(message(fields, 2));
    }

    /** Parses the whole message, nested ones included, so any malformed part throws here. */
    public static AesCtrHmacKeyFormatProto parseFrom(byte[] data, ProtoExtensionRegistry registry) throws zzgwy {
        return new AesCtrHmacKeyFormatProto(parseFields(data));
    }

    public AesCtrKeyFormat getAesCtrKeyFormat() {
        return aesCtrKeyFormat;
    }

    public HmacKeyFormat getHmacKeyFormat() {
        return hmacKeyFormat;
    }

    public static final class AesCtrKeyFormat {
        private final Map<Integer, Object> fields;
        private final AesCtrParams params;

        AesCtrKeyFormat(Map<Integer, Object> fields) throws zzgwy {
            this.fields = fields;
            params = new AesCtrParams(message(fields, 1));
        }

        public AesCtrParams getParams() {
            return params;
        }

        public int getKeySize() {
            return number(fields, 2);
        }
    }

    public static final class AesCtrParams {
        private final Map<Integer, Object> fields;

        AesCtrParams(Map<Integer, Object> fields) {
            this.fields = fields;
        }

        public int getIvSize() {
            return number(fields, 1);
        }
    }

    public static final class HmacKeyFormat {
        private final Map<Integer, Object> fields;
        private final HmacParams params;

        HmacKeyFormat(Map<Integer, Object> fields) throws zzgwy {
            this.fields = fields;
            params = new HmacParams(message(fields, 1));
        }

        public HmacParams getParams() {
            return params;
        }

        public int getKeySize() {
            return number(fields, 2);
        }

        public int getVersion() {
            return number(fields, 3);
        }
    }

    public static final class HmacParams {
        private final Map<Integer, Object> fields;

        HmacParams(Map<Integer, Object> fields) {
            this.fields = fields;
        }

        /** The hash enum number. */
        public int getHash() {
            return number(fields, 1);
        }

        public int getTagSize() {
            return number(fields, 2);
        }
    }

    /**
     * A value stored as byte[] also reads 0. The cast keeps only the low 32 bits, so a varint of
     * 4294967301 reads as 5.
     */
    static int number(Map<Integer, Object> fields, int field) {
        Object value = fields.get(field);
        return value instanceof Long ? (int) (long) (Long) value : 0;
    }

    /**
     * A varint where a message is expected also yields an empty map instead of an error.
     */
    static Map<Integer, Object> message(Map<Integer, Object> fields, int field) throws zzgwy {
        Object value = fields.get(field);
        return value instanceof byte[] ? parseFields((byte[]) value) : new HashMap<>();
    }

    /** Reads the wire format: varints as Long, length-delimited fields as byte[], the last one winning. */
    static Map<Integer, Object> parseFields(byte[] data) throws zzgwy {
        Map<Integer, Object> fields = new HashMap<>();
        // Passing keepFixed false drops fixed 32- and 64-bit fields, so they read as absent.
        for (Map.Entry<Integer, List<Object>> field : BaseMessage.readWireFields(data, false).entrySet()) {
            // Keeps only the last occurrence of a repeated field number; earlier ones are dropped,
            // not merged.
            fields.put(field.getKey(), field.getValue().get(field.getValue().size() - 1));
        }
        return fields;
    }
}
