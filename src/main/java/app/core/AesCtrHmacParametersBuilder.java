/*
 * The sizes go through setters, while hashType and variant are public fields assigned directly;
 * fields never set stay 0 or null in the result. Each build makes a new AesCtrHmacParameters from
 * the current values, so the builder can be changed and built again.
 */
package app.core;

/** Collects the values of AES-CTR-HMAC parameters. */
public final class AesCtrHmacParametersBuilder {
    private int aesKeySizeBytes;
    private int hmacKeySizeBytes;
    private int ivSizeBytes;
    private int tagSizeBytes;
    public AesCtrHmacParameters.HashType hashType;
    public AesCtrHmacParameters.Variant variant;

    public void setAesKeySizeBytes(int size) {
        aesKeySizeBytes = size;
    }

    public void setHmacKeySizeBytes(int size) {
        hmacKeySizeBytes = size;
    }

    public void setIvSizeBytes(int size) {
        ivSizeBytes = size;
    }

    public void setTagSizeBytes(int size) {
        tagSizeBytes = size;
    }

    public AesCtrHmacParameters build() {
        return new AesCtrHmacParameters(aesKeySizeBytes, hmacKeySizeBytes, ivSizeBytes, tagSizeBytes,
                hashType, variant);
    }
}
