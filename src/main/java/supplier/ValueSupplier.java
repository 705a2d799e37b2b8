/*
 * Single-method source of a signal value, typed as Object.
 */
package supplier;

/** Supplies the value of a signal. */
public interface ValueSupplier {
    Object getSignalsValue();
}
