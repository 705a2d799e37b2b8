/*
 * Gives protobuf-lite message classes their shared machinery: default instances registered per
 * class, generic calls routed through dynamicMethod, and parsing of raw wire bytes into
 * wireFields. The key format parsers also call readWireFields directly and read fields by number
 * without a generated schema. Parse failures surface as zzgwy, except in parsePartialFrom, which
 * turns them into IllegalArgumentException.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgwy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite messages. A message answers the generic calls through
 * {@link #dynamicMethod}: 1 is-initialized, 3 message info, 4 new mutable instance, 5 new builder,
 * 6 default instance. The field schema of the messages is not kept, so parsed fields stay in
 * {@link #wireFields} by field number.
 */
public abstract class BaseMessage {
    /**
     * Concurrent because default instances are registered from class initializers that can run on
     * any thread.
     */
    private static final ConcurrentHashMap<Class<?>, BaseMessage> defaultInstances = new ConcurrentHashMap<>();

    /** Fields read from the wire: varints and fixed values as Long, length-delimited as byte[]. */
    public final TreeMap<Integer, List<Object>> wireFields = new TreeMap<>();

    public abstract Object dynamicMethod(BaseMessage message, int methodId);

    public final Object call(BaseMessage message, int methodId) {
        return dynamicMethod(message, methodId);
    }

    public final BaseMessageBuilder createBuilder() {
        // Method 5 must return a BaseMessageBuilder, or this cast throws ClassCastException.
        return (BaseMessageBuilder) dynamicMethod(null, 5);
    }

    protected static <T extends BaseMessage> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    /** The default instance of the type, running its class initializer when it has not run yet. */
    public static <T extends BaseMessage> T instanceFor(Class<T> type) {
        BaseMessage instance = defaultInstances.get(type);
        if (instance == null) {
            try {
                // Forcing initialization lets the type's static initializer register its instance;
                // if it does not register one, the second lookup finds nothing and the call
                // throws.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return type.cast(instance);
    }

    protected static BaseMessage parsePartialFrom(BaseMessage defaultInstance, ByteData data, ExtensionSet extensions) {
        // Method 4 supplies a fresh mutable instance, so parsed fields never land on the shared
        // default instance.
        BaseMessage message = (BaseMessage) defaultInstance.dynamicMethod(null, 4);
        try {
            // Fixed-width values are kept here, unlike in the key format parsers.
            message.wireFields.putAll(readWireFields(data.toByteArray(), true));
        } catch (zzgwy e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return message;
    }

    /**
     * Reads the wire format into the values of each field number, in order: varints as Long,
     * length-delimited fields as byte[], and fixed 32- and 64-bit values as Long when keepFixed,
     * else skipped.
     */
    static TreeMap<Integer, List<Object>> readWireFields(byte[] bytes, boolean keepFixed) throws zzgwy {
        TreeMap<Integer, List<Object>> fields = new TreeMap<>();
        // A one-element array, so the helper methods can advance the shared read position.
        int[] pos = {0};
        while (pos[0] < bytes.length) {
            long tag = readVarint(bytes, pos);
            // The tag packs the field number above three wire-type bits: 0x08 is field 1 as a
            // varint, and 0x12 is field 2 as a length-delimited value.
            int number = (int) (tag >>> 3);
            if (number == 0) {
                throw new zzgwy("Protocol message contained an invalid tag (zero).");
            }
            int wireType = (int) (tag & 7);
            Object value;
            switch (wireType) {
                case 0:
                    value = readVarint(bytes, pos);
                    break;
                case 1:
                    value = readFixed(bytes, pos, 8);
                    break;
                case 2: {
                    long length = readVarint(bytes, pos);
                    // A length with its top bit set reads as negative; in either case the field
                    // would run past the input. Checking before the int cast keeps the cast in
                    // range.
                    if (length < 0 || length > bytes.length - pos[0]) {
                        throw truncated();
                    }
                    byte[] field = new byte[(int) length];
                    System.arraycopy(bytes, pos[0], field, 0, field.length);
                    pos[0] += field.length;
                    value = field;
                    break;
                }
                case 5:
                    value = readFixed(bytes, pos, 4);
                    break;
                // Group wire types 3 and 4, as well as 6 and 7, are rejected.
                default:
                    throw new zzgwy("Protocol message tag had invalid wire type.");
            }
            // With keepFixed false, a fixed value is still read so that the position moves past
            // it, but it is not stored.
            if (keepFixed || wireType == 0 || wireType == 2) {
                fields.computeIfAbsent(number, k -> new ArrayList<>()).add(value);
            }
        }
        return fields;
    }

    private static long readVarint(byte[] bytes, int[] pos) throws zzgwy {
        long result = 0;
        // Reads seven bits per byte, lowest group first, for at most ten bytes; for example AC 02
        // gives 44 + (2 << 7) = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= bytes.length) {
                throw truncated();
            }
            byte b = bytes[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // Reached when the tenth byte still has its continuation bit set.
        throw new zzgwy("CodedInputStream encountered a malformed varint.");
    }

    private static long readFixed(byte[] bytes, int[] pos, int size) throws zzgwy {
        if (bytes.length - pos[0] < size) {
            throw truncated();
        }
        long result = 0;
        for (int i = 0; i < size; i++) {
            // Little-endian: byte i supplies bits 8i to 8i+7, so 01 00 00 00 reads as 1.
            result |= (long) (bytes[pos[0]++] & 0xFF) << (8 * i);
        }
        return result;
    }

    private static zzgwy truncated() {
        return new zzgwy("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
