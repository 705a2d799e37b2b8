/*
 * Holds one shared store of flag values keyed by each flag's key, and falls back to the flag's
 * defaultValue when nothing is set.
 */
package settings;

import java.util.concurrent.ConcurrentHashMap;

import app.core.Flag;

/** The values of the flags: a value set under a flag's key, else the flag's default. */
public final class FlagSettings {
    public static final FlagSettings INSTANCE = new FlagSettings();

    public final Values values = new Values();

    public static final class Values {
        private final ConcurrentHashMap<String, Object> set = new ConcurrentHashMap<>();

        public Object get(Flag flag) {
            // A null can never be stored here, so null always means the flag is unset.
            Object value = set.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }

        /** Sets a flag's value; null goes back to the default. */
        public void put(Flag flag, Object value) {
            // ConcurrentHashMap rejects null values, so clearing a flag is done by removing its
            // key.
            if (value == null) {
                set.remove(flag.key);
            } else {
                set.put(flag.key, value);
            }
        }
    }
}
