/*
 * An immutable holder of the AES-CTR-HMAC sizes, hash and variant. It is built by
 * AesCtrHmacParametersBuilder and filled from proto numbers through AesCtrHmacProtoConverter; the
 * package-private constructor stores the values as given.
 */
package app.core;

/** Parameters of an AES-CTR-HMAC AEAD key. */
public final class AesCtrHmacParameters extends KeyParameters {
    /**
     * The declaration order differs from the proto hash numbers, so conversions go through
     * explicit cases and never through ordinal.
     */
    public enum HashType { SHA1, SHA224, SHA256, SHA384, SHA512 }

    /** TINK and CRUNCHY keys prefix their output with the key id; NO_PREFIX keys do not. */
    public enum Variant { TINK, CRUNCHY, NO_PREFIX }

    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final HashType hashType;
    public final Variant variant;

    AesCtrHmacParameters(int aesKeySizeBytes, int hmacKeySizeBytes, int ivSizeBytes, int tagSizeBytes,
            HashType hashType, Variant variant) {
        this.aesKeySizeBytes = aesKeySizeBytes;
        this.hmacKeySizeBytes = hmacKeySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }
}
