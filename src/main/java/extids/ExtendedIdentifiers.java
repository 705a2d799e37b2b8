/*
 * Holds two string constants only; the private constructor prevents instances.
 */
package extids;

/** Identifiers of the extended key forms, which carry a tree key's whole encoding. */
public final class ExtendedIdentifiers {
    public static final String MERKLE = "merkle-extended";
    public static final String MULTI_TREE = "multi-tree-extended";

    private ExtendedIdentifiers() {
    }
}
