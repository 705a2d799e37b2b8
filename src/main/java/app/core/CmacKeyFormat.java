/*
 * Encodes the AES-CMAC key-format message by hand as protobuf wire bytes. Field 1 holds the
 * version as a varint, and field 2 holds the nested CmacParams as length-delimited bytes.
 * dynamicMethod answers the generic message calls that BaseMessageBuilder relies on.
 */
package app.core;

import java.io.ByteArrayOutputStream;

/** The AES-CMAC key format message: field 1 the version, field 2 the parameters. */
public final class CmacKeyFormat extends BaseMessage {
    private static final CmacKeyFormat DEFAULT_INSTANCE;

    static {
        CmacKeyFormat format = new CmacKeyFormat();
        DEFAULT_INSTANCE = format;
        // Registers the default so generic code can find it by class; this happens once, when the
        // class loads.
        BaseMessage.registerDefaultInstance(CmacKeyFormat.class, format);
    }

    private int version;
    private CmacParams params;

    public static BaseMessageBuilder newBuilder() {
        return new BaseMessageBuilder(DEFAULT_INSTANCE) {
        };
    }

    public static void setParams(CmacKeyFormat format, CmacParams params) {
        format.params = params;
    }

    public static void setVersion(CmacKeyFormat format, int version) {
        format.version = version;
    }

    /** The wire form of the message; fields holding their defaults are left out. */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A version of 0 writes nothing, matching how proto3 leaves default values out.
        out.writeBytes(varintField(1, version));
        if (params != null) {
            byte[] nested = params.toBytes();
            // The tag is (2 << 3) | 2 = 18: field 2 with wire type 2, length-delimited. For
            // example, params with a tag size of 16 give 0x12 0x02 0x08 0x10.
            writeVarint(out, (2 << 3) | 2);
            writeVarint(out, nested.length);
            out.writeBytes(nested);
        }
        return out.toByteArray();
    }

    /** A varint field, or nothing when the value is 0. */
    static byte[] varintField(int number, int value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value != 0) {
            writeVarint(out, number << 3);
            // The mask treats a negative int as unsigned 32 bits, so -1 becomes five bytes, FF FF
            // FF FF 0F, instead of ten.
            writeVarint(out, value & 0xFFFFFFFFL);
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Writes seven bits a byte, low bits first, and sets the high bit while more bytes follow.
        // For example, 300 becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    @Override
    public final Object dynamicMethod(BaseMessage message, int methodId) {
        // The id is shifted by one. Id 1 gives the byte 1, id 4 a new empty message, id 5 a
        // builder, id 6 the default, and every other id gives null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new CmacKeyFormat();
            case 4:
                return newBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
