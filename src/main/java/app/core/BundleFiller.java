/*
 * Declares a callback that adds its signals to the given bundle.
 */
package app.core;

/** Adds its signals to a Bundle. */
public interface BundleFiller {
    void addSignals(Object bundle);
}
