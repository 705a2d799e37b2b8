package app.core;

/** Data about playback handed to player listeners. */
public final class PlaybackData {
}
