package app.core;

/** The extractor tried first on a stream. */
public final class PrimaryExtractor implements StreamExtractor {
}
