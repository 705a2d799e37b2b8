/*
 * Holds key-derivation inputs: a required non-empty seed and optional info. Both arrays are copied
 * so that later changes to the caller's arrays do not show here, a null info becomes empty, and
 * keyLength is fixed at 32.
 */
package kdf;

import java.util.Arrays;

public final class KdfParams {
    public byte[] seed;
    public byte[] info;
    public int keyLength;

    public KdfParams(byte[] seed, byte[] info) {
        if (seed == null || seed.length == 0)
            throw new IllegalArgumentException("Missing Seed for KDF");

        this.seed = Arrays.copyOf(seed, seed.length);

        if (info == null)
            this.info = new byte[0];
        else
            this.info = Arrays.copyOf(info, info.length);

        this.keyLength = 32;
    }
}
