/*
 * Receives the source together with its new timeline on each refresh.
 */
package app.core;

/** A caller of a media source, told when the source's timeline changes. */
public interface SourceCaller {
    void onSourceInfoRefreshed(MediaSourceBase source, MediaTimeline timeline);
}
