/*
 * Finds a target sample's position in peekable input; release frees the seeker.
 */
package app.core;

/** Finds the position of a target sample in a stream. */
public interface PositionSeeker {
    SearchResult seek(PeekableInput input, long targetSample);

    void release();
}
