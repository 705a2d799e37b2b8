/*
 * A message type built on BaseMessage that holds a header, a mode and a byte payload. One shared
 * default instance is registered with BaseMessage when the class loads, and parsing and builders
 * start from it. The static setters change a given instance in place, and getHeader returns the
 * KeyParams default when no header has been set.
 */
package app.core;

public final class Settings extends BaseMessage implements MessageMarker {
    private static final Settings DEFAULT_INSTANCE;
    private int bitField;
    private KeyParams header;
    private int mode;
    private ByteData payload = ByteData.EMPTY;

    static {
        Settings settings = new Settings();
        DEFAULT_INSTANCE = settings;
        BaseMessage.registerDefaultInstance(Settings.class, settings);
    }

    public static Settings parseFrom(ByteData data, ExtensionSet extensions) {
        return (Settings) BaseMessage.parsePartialFrom(DEFAULT_INSTANCE, data, extensions);
    }

    public static void setHeader(Settings settings, KeyParams header) {
        // Forces a NullPointerException for a null header before any field changes; bit 1 of
        // bitField then marks the header as present.
        header.getClass();
        settings.header = header;
        settings.bitField |= 1;
    }

    public static DefaultBuilder newBuilder() {
        return (DefaultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final KeyParams getHeader() {
        KeyParams header = this.header;
        return header == null ? KeyParams.getDefaultInstance() : header;
    }

    @Override
    public final Object dynamicMethod(BaseMessage message, int methodId) {
        // Shifts the id down by one. Id 1 returns byte 1, 3 returns a MessageInfo, 4 a new empty
        // Settings, 5 a new builder and 6 the default instance; any other id, 2 included, returns
        // null.
        int method = methodId - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultBuilder(0);
                }
                return new Settings();
            }
            Object[] objArr = {"", "", "", ""};
            Settings settings = DEFAULT_INSTANCE;
            return new MessageInfo(settings, "", objArr);
        }
        return (byte) 1;
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearMode(Settings settings) {
        settings.mode = 0;
    }

    public static void setPayload(Settings settings, LiteralByteData payload) {
        settings.payload = payload;
    }

    public static Settings defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteData getPayload() {
        return this.payload;
    }

    public final int getMode() {
        return this.mode;
    }
}
