/*
 * Assembles an AES-EAX key from public fields the caller sets: parameters taken from Tink's
 * AesEaxParameters together with a variant, the secret key bytes, and an optional id. build checks
 * that these agree and only then creates the Key, so a Key always holds bytes of the parameters'
 * size.
 */
package app.core;

import com.google.crypto.tink.aead.AesEaxParameters;

import java.security.GeneralSecurityException;

/** Collects an AES-EAX key's parameters, key bytes and id requirement, and builds the key. */
public final class AesEaxKeyBuilder {
    public Parameters parameters;
    public SecretBytes keyBytes;
    public Integer idRequirement;

    /** The key bytes must have the parameters' key size; keys with an output prefix need an id. */
    public Key build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        // For example, parameters of 16 bytes with 32 key bytes throw here.
        if (parameters.keySizeBytes != keyBytes.size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        // Every variant except NO_PREFIX counts as prefixed: TINK with a null id throws, and so
        // does NO_PREFIX with id 42.
        boolean prefixed = parameters.variant != AesCtrHmacParameters.Variant.NO_PREFIX;
        if (prefixed != (idRequirement != null)) {
            throw new GeneralSecurityException("The id requirement must be set exactly for keys with an output prefix");
        }
        return new Key(parameters, keyBytes.toByteArray(), idRequirement);
    }

    /** AES-EAX parameters: the sizes that Tink's AesEaxParameters has checked, and the variant. */
    public static final class Parameters {
        public final int keySizeBytes;
        public final int ivSizeBytes;
        public final int tagSizeBytes;
        public final AesCtrHmacParameters.Variant variant;

        public Parameters(AesEaxParameters parameters, AesCtrHmacParameters.Variant variant) {
            this.keySizeBytes = parameters.getKeySizeBytes();
            this.ivSizeBytes = parameters.getIvSizeBytes();
            this.tagSizeBytes = parameters.getTagSizeBytes();
            this.variant = variant;
        }
    }

    /** An AES-EAX key. */
    public static final class Key extends KeyMaterial {
        public final Parameters parameters;
        public final Integer idRequirement;

        /**
         * Package-private, so code outside app.core gets keys only through build.
         */
        Key(Parameters parameters, byte[] keyBytes, Integer idRequirement) {
            super(keyBytes);
            this.parameters = parameters;
            this.idRequirement = idRequirement;
        }
    }
}
