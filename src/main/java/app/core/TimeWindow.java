/*
 * Immutable holder of a source plus a start and an end value; the constructor doesn't check their
 * order.
 */
package app.core;

public final class TimeWindow
{
    public final WindowSource source;
    public final long start;
    public final long end;

    public TimeWindow(WindowSource source, long start, long end)
    {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
