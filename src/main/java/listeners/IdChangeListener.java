/*
 * Single no-argument callback; the new id is not passed to the listener.
 */
package listeners;

/** Told when the installation id changes. */
public interface IdChangeListener {

    void onIdChanged();
}
