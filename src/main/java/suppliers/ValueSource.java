/*
 * Single-method source of an Object, implemented by the memoizing wrappers in this package.
 */
package suppliers;

/** Gives a value each time it is asked. */
public interface ValueSource {
    Object value();
}
