/*
 * Immutable pair of a storage key and a fallback value, as used by ROOT_STRATEGY in Settings.
 */
package settings;

/** One app setting: the key its value is kept under, and the value it has until one is set. */
public final class Setting {
    public final String key;
    public final Object defaultValue;

    public Setting(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
