/*
 * Pairs a Merkle key's tree height with the algorithm id of its digest, both fixed at
 * construction.
 */
package keyformats;

import keyinfo.AlgorithmId;

/** The parameters of a Merkle tree key: the tree height and the digest. */
public final class MerkleParams {
    public final int height;
    public final AlgorithmId digest;

    public MerkleParams(int height, AlgorithmId digest) {
        this.height = height;
        this.digest = digest;
    }
}
