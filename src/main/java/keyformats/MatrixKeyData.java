/*
 * Holds a code-based private key's values as given; the matrix array is stored without a copy, so
 * later changes to the caller's array show here.
 */
package keyformats;

import keyinfo.AlgorithmId;

/** The private key structure of a code-based key. */
public final class MatrixKeyData {
    public final int degree;
    public final int dimension;
    public final byte[] matrix;
    public final AlgorithmId digest;

    public MatrixKeyData(int degree, int dimension, byte[] matrix, AlgorithmId digest) {
        this.degree = degree;
        this.dimension = dimension;
        this.matrix = matrix;
        this.digest = digest;
    }
}
