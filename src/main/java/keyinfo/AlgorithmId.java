/*
 * Pairs an identifier string with optional parameters, both final.
 */
package keyinfo;

/** An algorithm's identifier and its parameters (null when it has none). */
public final class AlgorithmId {
    public final String id;
    public final Object parameters;

    /**
     * The one-argument form leaves parameters null, for an algorithm that takes none.
     */
    public AlgorithmId(String id) {
        this(id, null);
    }

    public AlgorithmId(String id, Object parameters) {
        this.id = id;
        this.parameters = parameters;
    }
}
