/*
 * Caches the first result of its delegate using double-checked locking.
 */
package suppliers;

import java.io.Serializable;

/** Asks its delegate once, on first use, and gives that value from then on; serializable. */
public final class MemoizedSource implements ValueSource, Serializable {
    private final ValueSource delegate;
    /**
     * Both cache fields are transient, so after deserialization the cache is empty and the
     * delegate is asked again.
     */
    private transient volatile boolean initialized;
    private transient Object value;

    public MemoizedSource(ValueSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object value() {
        // The volatile flag is written after value, so a thread that sees it true also sees value;
        // the lock limits the delegate to one call.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.value();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
