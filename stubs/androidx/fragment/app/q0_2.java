// Stand-in for the crypto library's AES-EAX parameters builder: key size, IV size, tag size and
// variant, checked when the parameters are built.
package androidx.fragment.app;

import java.security.GeneralSecurityException;

public final class q0_2 {
    private Integer keySizeBytes;
    private Integer ivSizeBytes;
    private Integer tagSizeBytes;
    /** The variant: whether and how the key id prefixes the output. */
    public Object d;

    public q0_2(int unused) {
    }

    public q0_2 l(int keySizeBytes) {
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public q0_2 k(int ivSizeBytes) {
        this.ivSizeBytes = ivSizeBytes;
        return this;
    }

    /** Sets the tag size to 16 bytes, the only one the AES-EAX key format knows. */
    public q0_2 m() {
        this.tagSizeBytes = 16;
        return this;
    }

    public Parameters n() throws GeneralSecurityException {
        if (keySizeBytes == null || ivSizeBytes == null || tagSizeBytes == null || d == null) {
            throw new GeneralSecurityException("Key size, IV size, tag size and variant must be set");
        }
        if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySizeBytes + "; only 16, 24 and 32 bytes are supported");
        }
        if (ivSizeBytes != 12 && ivSizeBytes != 16) {
            throw new GeneralSecurityException("Invalid IV size " + ivSizeBytes + "; only 12 and 16 bytes are supported");
        }
        return new Parameters(keySizeBytes, ivSizeBytes, tagSizeBytes, d);
    }

    /** AES-EAX parameters. */
    public static final class Parameters {
        public final int keySizeBytes;
        public final int ivSizeBytes;
        public final int tagSizeBytes;
        public final Object variant;

        Parameters(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, Object variant) {
            this.keySizeBytes = keySizeBytes;
            this.ivSizeBytes = ivSizeBytes;
            this.tagSizeBytes = tagSizeBytes;
            this.variant = variant;
        }
    }
}
