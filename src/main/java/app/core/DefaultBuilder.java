package app.core;

public final class DefaultBuilder extends BaseMessageBuilder implements MessageMarker
{
    public DefaultBuilder()
    {
        super(BuiltMessage.getDefaultInstance());
    }

    public DefaultBuilder(int variant)
    {
        super(BuiltMessage.getDefaultInstance());
    }
}
