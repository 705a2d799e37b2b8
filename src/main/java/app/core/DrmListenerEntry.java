/*
 * Pairs a DRM listener with the handler whose thread receives its events.
 */
package app.core;

import android.os.Handler;

/** A DRM event listener and the handler its events are posted to. */
public final class DrmListenerEntry {
    public final Handler handler;
    public final DrmEventListener listener;

    public DrmListenerEntry(Handler handler, DrmEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
