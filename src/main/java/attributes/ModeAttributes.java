/*
 * Holds one shared instance; the private constructor stops any other from being made.
 */
package attributes;

/** The "mode" file attribute view: a file's set of FileModeBit. */
public final class ModeAttributes {
    public static final ModeAttributes instance = new ModeAttributes();

    private ModeAttributes() {
    }
}
