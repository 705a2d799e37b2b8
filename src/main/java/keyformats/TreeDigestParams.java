/*
 * Wraps the single algorithm id naming a tree key's digest, fixed at construction.
 */
package keyformats;

import keyinfo.AlgorithmId;

/** The parameters of a tree key: its tree digest. */
public final class TreeDigestParams {
    public final AlgorithmId treeDigest;

    public TreeDigestParams(AlgorithmId treeDigest) {
        this.treeDigest = treeDigest;
    }
}
