/*
 * The immutable result of one seek step, where type holds one of the three constants and sample
 * and position tell where the step ended.
 */
package app.core;

/**
 * The outcome of a seek search: found (0) at a position, or the target is lower (-1) or higher
 * (-2) than the sample found at the given position.
 */
public final class SearchResult {
    public static final int FOUND = 0;
    public static final int TOO_LOW = -1;
    public static final int TOO_HIGH = -2;

    public final int type;
    public final long sample;
    public final long position;

    public SearchResult(int type, long sample, long position) {
        this.type = type;
        this.sample = sample;
        this.position = position;
    }

    public static SearchResult found(long position) {
        // A found result has no sample of its own, so this fixed value fills that field and only
        // position carries the answer.
        return new SearchResult(FOUND, -9223372036854775807L, position);
    }
}
