/*
 * Message class with four private fields and a registered shared default instance; the constructor
 * sets intervalMs to 1000 and leaves the other fields at their zero or null defaults.
 */
package app.core;

public final class SettingsMessage extends BaseMessage implements MessageMarker
{
    private int intervalMs;
    private SecondaryConfig secondaryConfig;
    private PrimaryConfig primaryConfig;
    private int flags;

    private static final SettingsMessage DEFAULT_INSTANCE;

    static
    {
        SettingsMessage message = new SettingsMessage();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(SettingsMessage.class, message);
    }

    public SettingsMessage()
    {
        this.intervalMs = 1000;
    }

    @Override
    public final Object dynamicMethod(BaseMessage caller, int mode)
    {
        // Modes are 1-based: 1 gives byte 1, 3 the message info built on the default instance, 4 a
        // new message, 5 a new IndexedBuilder, 6 the default instance; 2 and any other mode give
        // null.
        switch (mode - 1)
        {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.INSTANCE, "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new IndexedBuilder(3, 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
}
