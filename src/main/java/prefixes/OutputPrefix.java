/*
 * One shared zero-length array; having no elements, it cannot be changed through any reference.
 */
package prefixes;

/** Output prefixes of keys. */
public final class OutputPrefix {
    /** The prefix of keys that add none to their output (raw keys). */
    public static final byte[] DEFAULT_PREFIX = new byte[0];

    private OutputPrefix() {
    }
}
