/*
 * Parses an AES-EAX key from wire bytes into a field map. It parses the params message at once, so
 * a malformed field 2 throws from parseFrom. The version and the IV size are read from their maps
 * when asked, and the key value is wrapped in LiteralByteData.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgwy;

import java.util.Map;

/**
 * The AES-EAX key proto: field 1 the version, field 2 the params (1 IV size), field 3 the key
 * value. Absent fields read as 0 or empty.
 */
public final class AesEaxKeyProto {
    private final Map<Integer, Object> fields;
    private final Params params;

    private AesEaxKeyProto(Map<Integer, Object> fields) throws zzgwy {
        this.fields = fields;
        params = new Params(AesCtrHmacKeyFormatProto.message(fields, 2));
    }

    public static AesEaxKeyProto parseFrom(byte[] data, ProtoExtensionRegistry registry) throws zzgwy {
        return new AesEaxKeyProto(AesCtrHmacKeyFormatProto.parseFields(data));
    }

    public int getVersion() {
        return AesCtrHmacKeyFormatProto.number(fields, 1);
    }

    public Params getParams() {
        return params;
    }

    public ByteData getKeyValue() {
        Object value = fields.get(3);
        // A missing field 3, or one that is not byte[], gives ByteData.EMPTY, so callers see an
        // empty key instead of null.
        return value instanceof byte[] ? new LiteralByteData((byte[]) value) : ByteData.EMPTY;
    }

    public static final class Params {
        private final Map<Integer, Object> fields;

        Params(Map<Integer, Object> fields) {
            this.fields = fields;
        }

        public int getIvSize() {
            return AesCtrHmacKeyFormatProto.number(fields, 1);
        }
    }
}
