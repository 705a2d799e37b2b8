/*
 * Holds encoded key bytes, copying them on the way in and out so outside arrays never change the
 * stored key.
 */
package hierarchy;

import keyparams.KeyParameters;

/** A one-level hash-based signature private key, held in its encoded form. */
public final class SingleLevelKey extends KeyParameters {
    private final byte[] encoded;

    public SingleLevelKey(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
