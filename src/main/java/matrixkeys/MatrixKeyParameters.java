/*
 * Carries a code-based key's values with its digest as a plain name rather than an algorithm id;
 * the fields are final, but the matrix array is stored uncopied, so its contents can still change.
 */
package matrixkeys;

import keyparams.KeyParameters;

/** A code-based private key: the code's degree and dimension, its matrix and its digest's name. */
public final class MatrixKeyParameters extends KeyParameters {
    public final int degree;
    public final int dimension;
    public final byte[] matrix;
    public final String digestName;

    public MatrixKeyParameters(int degree, int dimension, byte[] matrix, String digestName) {
        this.degree = degree;
        this.dimension = dimension;
        this.matrix = matrix;
        this.digestName = digestName;
    }
}
