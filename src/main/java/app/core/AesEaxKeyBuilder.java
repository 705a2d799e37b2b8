package app.core;

import androidx.fragment.app.q0_2;

import java.security.GeneralSecurityException;

/** Collects an AES-EAX key's parameters, key bytes and id requirement, and builds the key. */
public final class AesEaxKeyBuilder {
    public q0_2.Parameters parameters;
    public SecretBytes keyBytes;
    public Integer idRequirement;

    /** The key bytes must have the parameters' key size; keys with an output prefix need an id. */
    public Key build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.keySizeBytes != keyBytes.size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        boolean prefixed = parameters.variant != AesCtrHmacParameters.Variant.NO_PREFIX;
        if (prefixed != (idRequirement != null)) {
            throw new GeneralSecurityException("The id requirement must be set exactly for keys with an output prefix");
        }
        return new Key(parameters, keyBytes.toByteArray(), idRequirement);
    }

    /** An AES-EAX key. */
    public static final class Key extends KeyMaterial {
        public final q0_2.Parameters parameters;
        public final Integer idRequirement;

        Key(q0_2.Parameters parameters, byte[] keyBytes, Integer idRequirement) {
            super(keyBytes);
            this.parameters = parameters;
            this.idRequirement = idRequirement;
        }
    }
}
