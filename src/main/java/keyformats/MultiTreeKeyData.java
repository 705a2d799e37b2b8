/*
 * Carries a multi-tree key's x and y arrays, stored as given without copying.
 */
package keyformats;

/** The private key structure of a multi-tree key: its x and y parts. */
public final class MultiTreeKeyData {
    public final byte[] x;
    public final byte[] y;

    public MultiTreeKeyData(byte[] x, byte[] y) {
        this.x = x;
        this.y = y;
    }
}
