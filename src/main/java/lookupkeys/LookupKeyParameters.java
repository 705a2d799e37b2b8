/*
 * Holds a parameter-set name and the key bytes, both as given; the bytes array is not copied.
 */
package lookupkeys;

import keyparams.KeyParameters;

/** A private key whose algorithm id is looked up from its parameter set's name. */
public final class LookupKeyParameters extends KeyParameters {
    public final String params;
    public final byte[] keyData;

    public LookupKeyParameters(String params, byte[] keyData) {
        this.params = params;
        this.keyData = keyData;
    }
}
