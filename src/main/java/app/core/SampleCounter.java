/*
 * A bare mutable long with no locking, overwritten each time a frame header is read.
 */
package app.core;

/** The first sample number of the last frame header read. */
public final class SampleCounter {
    public long sampleNumber;
}
