/*
 * Groups a multi-tree key's tree height, its number of layers and its digest's algorithm id, all
 * fixed at construction.
 */
package keyformats;

import keyinfo.AlgorithmId;

/** The parameters of a multi-tree key: the tree height, the layers and the digest. */
public final class MultiTreeParams {
    public final int height;
    public final int layers;
    public final AlgorithmId digest;

    public MultiTreeParams(int height, int layers, AlgorithmId digest) {
        this.height = height;
        this.layers = layers;
        this.digest = digest;
    }
}
