/*
 * Maps names to shared AlgorithmId objects held in two static tables, one for parameter sets and
 * one for digests, filled once when the class loads. Every lookup goes through find, which throws
 * rather than returning null, and repeated lookups of one name return the same instance.
 */
package keyutil;

import java.util.HashMap;
import java.util.Map;

import keyinfo.AlgorithmId;

/** Looks up the algorithm ids of parameter sets and digests by name. */
public final class KeyLookup {
    private static final Map<String, AlgorithmId> PARAMETER_SETS = new HashMap<>();
    private static final Map<String, AlgorithmId> DIGESTS = new HashMap<>();

    static {
        for (String name : new String[]{"sha2-128s", "sha2-128f", "sha2-256s", "sha2-256f",
                "shake-128s", "shake-128f", "shake-256s", "shake-256f"}) {
            // The id is the name with "lookup-" in front, e.g. "sha2-128s" becomes
            // "lookup-sha2-128s".
            PARAMETER_SETS.put(name, new AlgorithmId("lookup-" + name));
        }
        for (String name : new String[]{"SHA-256", "SHA-512", "SHAKE128", "SHAKE256"}) {
            DIGESTS.put(name, new AlgorithmId(name));
        }
    }

    private KeyLookup() {
    }

    /** The algorithm id of a lookup key's parameter set. */
    public static AlgorithmId algorithmFor(String parameterSet) {
        return find(PARAMETER_SETS, parameterSet, "parameter set");
    }

    /** The id of a tree key's tree digest. */
    public static AlgorithmId treeDigestFor(String digestName) {
        // Same table and same result as digestIdFor and digestAlgorithmFor.
        return digestIdFor(digestName);
    }

    public static AlgorithmId digestIdFor(String digestName) {
        // Keys are matched exactly, so "sha-256" throws while "SHA-256" is found.
        return find(DIGESTS, digestName, "digest");
    }

    public static AlgorithmId digestAlgorithmFor(String digestName) {
        return digestIdFor(digestName);
    }

    private static AlgorithmId find(Map<String, AlgorithmId> table, String name, String what) {
        AlgorithmId id = table.get(name);
        if (id == null) {
            throw new IllegalArgumentException("unrecognised " + what + ": " + name);
        }
        return id;
    }
}
