/*
 * Message type for a serialized key, made through its builder; new instances start with an empty
 * type URL, an empty value and no output prefix.
 */
package app.core;

/** A serialized key: its type URL, the serialized key format and its output prefix. */
public final class KeyData extends BaseMessage {
    private static final KeyData DEFAULT_INSTANCE;

    static {
        // Registers the default instance with BaseMessage once, when the class loads.
        KeyData data = new KeyData();
        DEFAULT_INSTANCE = data;
        BaseMessage.registerDefaultInstance(KeyData.class, data);
    }

    String typeUrl = "";
    byte[] value = new byte[0];
    OutputPrefix outputPrefix;

    public static KeyDataBuilder newBuilder() {
        return new KeyDataBuilder(DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(BaseMessage message, int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new KeyData();
            case 4:
                return new KeyDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
