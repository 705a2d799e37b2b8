/*
 * Caches its delegate's first result; a null delegate marks the value as ready.
 */
package suppliers;

/** Asks its delegate once, on first use, gives that value from then on, and drops the delegate. */
public final class NonSerializableMemoizedSource implements ValueSource {
    private volatile ValueSource delegate;
    private Object value;

    public NonSerializableMemoizedSource(ValueSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object value() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.value();
                    // Cleared only after value is set, so this volatile write publishes value. If
                    // delegate.value() throws, the delegate stays and the next call retries.
                    delegate = null;
                }
            }
        }
        return value;
    }
}
