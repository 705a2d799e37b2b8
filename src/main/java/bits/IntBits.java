/*
 * Holds one static bit-mask test and cannot be instantiated.
 */
package bits;

/** Bit tests on ints. */
public final class IntBits {
    private IntBits() {
    }

    /** Whether every bit of bits is set in value. */
    public static boolean hasBits(int value, int bits) {
        // Example: value 7 and bits 6 give 7 & 6 = 6, so the result is true.
        return (value & bits) == bits;
    }
}
