package app.core;

/** The seek positions around a requested time. */
public final class SeekPositions {
}
