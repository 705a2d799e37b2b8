/*
 * Singleton whose value is always Boolean.FALSE; current returns a MemoizedSource wrapping this
 * same instance, so that value is computed once.
 */
package suppliers;

import java.io.Serializable;

/** The default of the measurement flag, read once through a memoized source; the flag is off by default. */
public final class FlagDefaults implements ValueSource, Serializable {
    public static final FlagDefaults instance = new FlagDefaults();

    private final MemoizedSource current = new MemoizedSource(this);

    private FlagDefaults() {
    }

    public ValueSource current() {
        return current;
    }

    @Override
    public Object value() {
        return Boolean.FALSE;
    }
}
