/*
 * Builder seeded from SettingsMessage's default instance that remembers the table index it was
 * made under.
 */
package app.core;

/** Builder of SettingsMessage, made under its index in the message table with a variant. */
public final class IndexedBuilder extends BaseMessageBuilder implements MessageMarker {
    public final int index;

    public IndexedBuilder(int index, int variant) {
        super(SettingsMessage.getDefaultInstance());
        this.index = index;
    }
}
