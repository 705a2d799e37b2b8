/*
 * Encodes the AES-CMAC parameters message, whose only field is the tag size. It shares
 * CmacKeyFormat's varint writer and answers the same dynamicMethod ids.
 */
package app.core;

/** The AES-CMAC parameters message: field 1 the tag size. */
public final class CmacParams extends BaseMessage {
    private static final CmacParams DEFAULT_INSTANCE;

    static {
        CmacParams params = new CmacParams();
        DEFAULT_INSTANCE = params;
        BaseMessage.registerDefaultInstance(CmacParams.class, params);
    }

    private int tagSize;

    public static BaseMessageBuilder newBuilder() {
        return new BaseMessageBuilder(DEFAULT_INSTANCE) {
        };
    }

    public static void setTagSize(CmacParams params, int tagSize) {
        params.tagSize = tagSize;
    }

    /** The wire form of the message. */
    byte[] toBytes() {
        // A tag size of 0 gives an empty array, and 16 gives 0x08 0x10, the field-1 varint tag
        // followed by the value.
        return CmacKeyFormat.varintField(1, tagSize);
    }

    @Override
    public final Object dynamicMethod(BaseMessage message, int methodId) {
        // Uses the same id mapping as CmacKeyFormat, so BaseMessageBuilder treats both message
        // types alike.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new CmacParams();
            case 4:
                return newBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
