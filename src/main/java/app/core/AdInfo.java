/*
 * An immutable carrier of one ad's text, set once in the constructor.
 */
package app.core;

/** The text an ad carries. */
public final class AdInfo {
    public final String text;

    public AdInfo(String text) {
        this.text = text;
    }
}
