/*
 * Static holder of algorithm identifier strings; it cannot be instantiated.
 */
package standardids;

/** The standard algorithm identifiers. */
public final class StandardIdentifiers {
    /** Stateful hash-based signatures, one or several levels. */
    public static final String HASH_SIGNATURE = "hash-signature";

    private StandardIdentifiers() {
    }
}
