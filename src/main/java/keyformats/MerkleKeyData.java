/*
 * Carries a Merkle key's x and y arrays, stored as given without copying.
 */
package keyformats;

/** The private key structure of a Merkle tree key: its x and y parts. */
public final class MerkleKeyData {
    public final byte[] x;
    public final byte[] y;

    public MerkleKeyData(byte[] x, byte[] y) {
        this.x = x;
        this.y = y;
    }
}
