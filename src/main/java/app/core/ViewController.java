/*
 * Applies view settings to the ad view it controls.
 */
package app.core;

import app.client.ViewSettings;

/** Controls an ad view. */
public interface ViewController {
    void apply(ViewSettings settings);
}
