/*
 * Each flag is a Value that keeps an Object in a volatile field, so a value set on one thread is
 * seen by the next read on another. read returns the value untyped; for singletonEnabled the
 * default is Boolean.TRUE.
 */
package app.core;

/** Ad feature flags with their defaults; a flag source may set other values. */
public final class AdsFlags {
    /** Whether a listener pair is created for a host and its target. */
    public static final Value singletonEnabled = new Value(Boolean.TRUE);

    private AdsFlags() {
    }

    public static final class Value {
        public volatile Object value;

        /**
         * Package-private, so only app.core code creates flags.
         */
        Value(Object value) {
            this.value = value;
        }

        public Object read() {
            return value;
        }
    }
}
