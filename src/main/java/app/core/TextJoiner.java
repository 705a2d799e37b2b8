/*
 * Joins parts with no separator; no parts give an empty string, and a null part appears as the
 * text null.
 */
package app.core;

/** Joins text parts. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
