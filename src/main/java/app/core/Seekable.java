/*
 * Reports a stream's duration and whether it can seek, and gives the seek positions for a time.
 */
package app.core;

public interface Seekable {
    long getDurationUs();

    boolean isSeekable();

    SeekPositions seekTo(long timeUs);
}
