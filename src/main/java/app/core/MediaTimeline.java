/*
 * Holds a source's time windows; the varargs array is kept as given.
 */
package app.core;

/** The timeline of a media source: its time windows. */
public final class MediaTimeline {
    public final TimeWindow[] windows;

    public MediaTimeline(TimeWindow... windows) {
        this.windows = windows;
    }
}
