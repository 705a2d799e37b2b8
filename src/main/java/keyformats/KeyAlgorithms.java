/*
 * String names for the five key algorithm kinds; the private constructor keeps the class from
 * being instantiated.
 */
package keyformats;

/** The identifiers of the post-quantum key algorithms. */
public final class KeyAlgorithms {
    public static final String TREE = "tree";
    public static final String RAW = "raw";
    public static final String MERKLE = "merkle";
    public static final String MULTI_TREE = "multi-tree";
    public static final String MATRIX = "matrix";

    private KeyAlgorithms() {
    }
}
