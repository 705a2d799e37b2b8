// Stand-in for the crypto library's AES-EAX parameters builder under its short name: key size, IV
// size, tag size and variant, handed on to Tink's AesEaxParameters.Builder, which checks them.
package androidx.fragment.app;

import com.google.crypto.tink.aead.AesEaxParameters;

import java.security.GeneralSecurityException;

public final class q0_2 {
    private final AesEaxParameters.Builder builder = AesEaxParameters.builder();
    /** The variant: whether and how the key id prefixes the output. */
    public Object d;

    public q0_2(int unused) {
    }

    public q0_2 l(int keySizeBytes) throws GeneralSecurityException {
        builder.setKeySizeBytes(keySizeBytes);
        return this;
    }

    public q0_2 k(int ivSizeBytes) throws GeneralSecurityException {
        builder.setIvSizeBytes(ivSizeBytes);
        return this;
    }

    /** Sets the tag size to 16 bytes, the only one the AES-EAX key format knows. */
    public q0_2 m() throws GeneralSecurityException {
        builder.setTagSizeBytes(16);
        return this;
    }

    /** Builds the parameters; the variant d is Tink's variant of the same name. */
    public Parameters n() throws GeneralSecurityException {
        for (AesEaxParameters.Variant variant : new AesEaxParameters.Variant[] {
                AesEaxParameters.Variant.TINK, AesEaxParameters.Variant.CRUNCHY, AesEaxParameters.Variant.NO_PREFIX}) {
            if (variant.toString().equals(String.valueOf(d))) {
                builder.setVariant(variant);
            }
        }
        return new Parameters(builder.build(), d);
    }

    /** AES-EAX parameters. */
    public static final class Parameters {
        public final int keySizeBytes;
        public final int ivSizeBytes;
        public final int tagSizeBytes;
        public final Object variant;

        Parameters(AesEaxParameters parameters, Object variant) {
            this.keySizeBytes = parameters.getKeySizeBytes();
            this.ivSizeBytes = parameters.getIvSizeBytes();
            this.tagSizeBytes = parameters.getTagSizeBytes();
            this.variant = variant;
        }
    }
}
