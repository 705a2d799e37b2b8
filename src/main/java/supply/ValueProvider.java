/*
 * Single-method source of an Object, given through provide().
 */
package supply;

/** Provides a value. */
public interface ValueProvider {
    Object provide();
}
