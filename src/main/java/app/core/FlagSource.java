/*
 * Typed flag lookups by key, each falling back to the caller's default when the key has no value.
 */
package app.core;

/** Gives flag values by key, or the default when the key has no value. */
public interface FlagSource {
    Boolean getBoolean(String key, Boolean defaultValue);

    Long getLong(String key, Long defaultValue);

    Double getDouble(String key, Double defaultValue);

    String getString(String key, String defaultValue);
}
