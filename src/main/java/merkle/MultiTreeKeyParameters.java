/*
 * Holds a multi-tree key's layout, digest name and three byte parts, and joins the parts into one
 * encoding.
 */
package merkle;

import java.io.ByteArrayOutputStream;

import keyparams.KeyParameters;

/**
 * A private key of several layers of Merkle trees: its x and y parts, and the signing state that
 * goes with them (empty for a key that has none).
 */
public final class MultiTreeKeyParameters extends KeyParameters {
    public final TreeLayout params;
    public final String digestName;
    public final byte[] xData;
    public final byte[] yData;
    private final byte[] state;

    public MultiTreeKeyParameters(TreeLayout params, String digestName, byte[] xData, byte[] yData, byte[] state) {
        this.params = params;
        this.digestName = digestName;
        this.xData = xData;
        this.yData = yData;
        this.state = state;
    }

    /** The whole key: x, y and the state. */
    public byte[] encode() {
        // The parts go out back to back with no lengths or separators, so a reader must already
        // know each size; e.g. 16-byte x, 16-byte y and 8-byte state give 40 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(xData);
        out.writeBytes(yData);
        out.writeBytes(state);
        return out.toByteArray();
    }
}
