/*
 * A singleton whose flags field refers to the values object that FlagSettings.INSTANCE holds when
 * INSTANCE is created.
 */
package app.client;

import settings.FlagSettings;

/** The client's view of the flag values. */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final FlagSettings.Values flags = FlagSettings.INSTANCE.values;
}
