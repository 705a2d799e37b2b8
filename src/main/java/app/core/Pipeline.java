/*
 * Pairs a source with the sink its data goes to; both are fixed.
 */
package app.core;

/** Data going from a source to a sink. */
public final class Pipeline {
    public final Source source;
    public final Sink sink;

    public Pipeline(Source source, Sink sink) {
        this.source = source;
        this.sink = sink;
    }
}
