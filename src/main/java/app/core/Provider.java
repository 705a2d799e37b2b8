/*
 * A single method that hands back a dependency typed only as Object.
 */
package app.core;

/** Provides an instance of a dependency. */
public interface Provider {
    Object get();
}
