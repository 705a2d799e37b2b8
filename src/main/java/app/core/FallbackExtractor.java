package app.core;

/** The extractor tried when the primary one cannot read a stream. */
public final class FallbackExtractor implements StreamExtractor {
}
