/*
 * Yields a value, either built or handed out, typed as Object.
 */
package app.core;

/** Builds or hands out a value. */
public interface Supplier {
    Object get();
}
