/*
 * Single-method interface; callers get an Object and must cast it themselves.
 */
package measurement;

/** Supplies a value. */
public interface ValueSupplier {
    Object get();
}
