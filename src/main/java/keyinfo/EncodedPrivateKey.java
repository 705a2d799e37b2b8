/*
 * Pairs a private key object with the algorithm id it belongs to; both are held exactly as passed
 * in.
 */
package keyinfo;

/** A private key in its encodable form: the algorithm it is for and the key itself. */
public final class EncodedPrivateKey {
    public final AlgorithmId algorithm;
    public final Object privateKey;

    public EncodedPrivateKey(AlgorithmId algorithm, Object privateKey) {
        this.algorithm = algorithm;
        this.privateKey = privateKey;
    }
}
