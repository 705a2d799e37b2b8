/*
 * Stores a seek table as two parallel arrays: entry i of sampleNumbers pairs with entry i of
 * offsets.
 */
package seek;

/** A seek table: the sample number of each seek point and the byte offset of its frame. */
public final class SeekPoints {
    public final long[] sampleNumbers;
    public final long[] offsets;
    /** The kind of table; 1 for a FLAC seek table. */
    public final int kind;

    /**
     * The argument order differs from the field order: sample numbers, kind, then offsets.
     */
    public SeekPoints(long[] sampleNumbers, int kind, long[] offsets) {
        this.sampleNumbers = sampleNumbers;
        this.kind = kind;
        this.offsets = offsets;
    }
}
