/*
 * Returns the same sink on every call, and the narrowed return type spares callers a cast.
 */
package app.core;

/** Provides a pipeline's sink. */
public final class SinkProvider implements Provider {
    private final Sink sink;

    public SinkProvider(Sink sink) {
        this.sink = sink;
    }

    @Override
    public Sink get() {
        return sink;
    }
}
