/*
 * The sizes are set through setters and the variant directly. Anything not set stays 0 or null in
 * the built parameters, and each build returns a new object.
 */
package app.core;

/** Builds AES-CMAC parameters: the key size, the tag size and the variant. */
public final class AesCmacParametersBuilder {
    private int keySize;
    private int tagSize;
    public CmacVariant variant;

    public void setKeySizeBytes(int keySize) {
        this.keySize = keySize;
    }

    public void setTagSizeBytes(int tagSize) {
        this.tagSize = tagSize;
    }

    public AesCmacParameters build() {
        return new AesCmacParameters(keySize, tagSize, variant);
    }
}
