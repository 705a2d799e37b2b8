package app.core;

/** Data about a track, guarded by its own lock while it is written. */
public final class TrackData {
}
