/*
 * At the largest inputs the result is exactly 2^64 - 1, so read the returned long as unsigned.
 */
package app.core;

/** Arithmetic on unsigned 32-bit words held in longs. */
public final class WordMath {
    private WordMath() {
    }

    /** a · b + c + d; with all four below 2^32 the result fits in 64 unsigned bits. */
    public static long mulAddWide(long a, long b, long c, long d) {
        return a * b + c + d;
    }
}
