package app.core;

/** A media event listener held by a dispatcher. */
public final class MediaListenerEntry {
    public final MediaEventListener listener;

    public MediaListenerEntry(MediaEventListener listener) {
        this.listener = listener;
    }
}
