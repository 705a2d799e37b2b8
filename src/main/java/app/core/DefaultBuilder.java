/*
 * Builder seeded with the default Settings instance; the int argument of the second constructor is
 * ignored.
 */
package app.core;

public final class DefaultBuilder extends BaseMessageBuilder implements MessageMarker
{
    public DefaultBuilder()
    {
        super(Settings.getDefaultInstance());
    }

    public DefaultBuilder(int variant)
    {
        super(Settings.getDefaultInstance());
    }
}
