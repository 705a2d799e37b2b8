/*
 * Declares a callback with no arguments, run after a change.
 */
package app.core;

/** Told when something changed. */
public interface ChangeListener {
    void onChanged();
}
