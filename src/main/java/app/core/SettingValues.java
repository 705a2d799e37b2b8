/*
 * One process-wide map holds the values set by key, and get falls back to the setting's default
 * when no value is set.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import settings.Setting;

/** The values of the settings: a value set under a setting's key, else the setting's default. */
public final class SettingValues {
    /**
     * ConcurrentHashMap rejects null values, which is why put removes the key instead of storing
     * null.
     */
    private static final ConcurrentHashMap<String, Object> set = new ConcurrentHashMap<>();

    private SettingValues() {
    }

    public static Object get(Setting setting) {
        Object value = set.get(setting.key);
        // A setting whose default is null still reads as null while it is unset.
        return value != null ? value : setting.defaultValue;
    }

    /** Sets a setting's value; null goes back to the default. */
    public static void put(Setting setting, Object value) {
        if (value == null) {
            set.remove(setting.key);
        } else {
            set.put(setting.key, value);
        }
    }
}
