/*
 * Concatenates with no separator, so labelled("n=", 5) gives n=5.
 */
package app.core;

/** Formats labelled values. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String labelled(String label, long value) {
        return label + value;
    }
}
