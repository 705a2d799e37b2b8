/*
 * A callback with no data, because the event itself is the whole message.
 */
package app.core;

/** Told when its event happens. */
public interface SimpleListener {
    void onEvent();
}
