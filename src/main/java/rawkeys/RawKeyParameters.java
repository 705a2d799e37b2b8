/*
 * Holds a private key as the key byte array passed in, stored as given.
 */
package rawkeys;

import keyparams.KeyParameters;

/** A private key that is only its key bytes. */
public final class RawKeyParameters extends KeyParameters {
    public final byte[] keyData;

    public RawKeyParameters(byte[] keyData) {
        this.keyData = keyData;
    }
}
