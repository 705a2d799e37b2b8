/*
 * Message type that declares no fields; only its shared default instance and fresh empty copies
 * are made.
 */
package app.core;

/** The parameters message held in a Settings header. */
public final class KeyParams extends BaseMessage {
    private static final KeyParams DEFAULT_INSTANCE;

    static {
        // Registered with BaseMessage once at class load, as KeyData is.
        KeyParams params = new KeyParams();
        DEFAULT_INSTANCE = params;
        BaseMessage.registerDefaultInstance(KeyParams.class, params);
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(BaseMessage message, int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new KeyParams();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
