/*
 * Holds a private key as a params string and key bytes, both stored as given.
 */
package treekeys;

import keyparams.KeyParameters;

/** A hash-tree private key: the name of its tree digest and its key bytes. */
public final class TreeKeyParameters extends KeyParameters {
    public final String params;
    public final byte[] keyData;

    public TreeKeyParameters(String params, byte[] keyData) {
        this.params = params;
        this.keyData = keyData;
    }
}
