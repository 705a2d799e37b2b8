package app.core;

/** Reads the samples of one container format from a media stream. */
public interface StreamExtractor {
}
