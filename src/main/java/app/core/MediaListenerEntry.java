/*
 * Pairs a media event listener with the Handler its events go through; neither can change after
 * construction.
 */
package app.core;

import android.os.Handler;

/** A media event listener and the handler its events are posted to. */
public final class MediaListenerEntry {
    public final Handler handler;
    public final MediaEventListener listener;

    public MediaListenerEntry(Handler handler, MediaEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
