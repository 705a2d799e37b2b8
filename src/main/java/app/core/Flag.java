/*
 * Pairs a flag's storage key with its fallback value; both are fixed once constructed.
 */
package app.core;

/** A flag: the key it is stored under and the value it has when none is set. */
public final class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
