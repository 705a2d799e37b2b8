/*
 * Declares no methods of its own, only the nested Handler, a one-method callback.
 */
package deferred;

/**
 * A value that arrives some time later; see providers.DeferredProvider.
 */
public interface Deferred<T> {
    /**
     * Is handed the value's provider once it has arrived.
     */
    interface Handler {
        void handle(ValueProvider<?> event);
    }
}
