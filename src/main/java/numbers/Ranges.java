/*
 * Clamps an int; e.g. clamp(9, 0, 5) gives 5 and clamp(-2, 0, 5) gives 0.
 */
package numbers;

public final class Ranges {

    private Ranges() {
    }

    /** The value kept within min and max. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
