package app.core;

/** Listens to the media events of a source. */
public interface MediaEventListener {
}
