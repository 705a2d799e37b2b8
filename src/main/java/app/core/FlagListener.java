/*
 * Callback for a flag read that happens while no flag source is set.
 */
package app.core;

/** Told when a flag is read while no flag source is set. */
public interface FlagListener {
    void onSourceMissing();
}
