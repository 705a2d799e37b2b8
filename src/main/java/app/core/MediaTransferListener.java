package app.core;

/** Listens to the media transfers of a source. */
public interface MediaTransferListener {
}
