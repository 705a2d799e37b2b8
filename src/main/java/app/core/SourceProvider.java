/*
 * Returns the one source it was built with, and get just forwards to provideSource, so both give
 * the same instance.
 */
package app.core;

/** Provides a pipeline's source. */
public final class SourceProvider implements Provider {
    private final Source source;

    public SourceProvider(Source source) {
        this.source = source;
    }

    public Source provideSource() {
        return source;
    }

    @Override
    public Object get() {
        return provideSource();
    }
}
