package app.text.cursor;

/**
 * A part read by a SegmentReader.
 */
public interface Segment {
}
