/*
 * Receives one label string on each call.
 */
package app.core;

/** Takes a label. */
public interface LabelListener {
    void onLabel(String label);
}
