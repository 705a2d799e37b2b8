package app.core;

/** Listens to the data transfers of a source. */
public interface SourceTransferListener {
}
