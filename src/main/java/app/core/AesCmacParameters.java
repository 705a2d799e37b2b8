/*
 * A value holder whose package-private constructor lets only app.core code, such as
 * AesCmacParametersBuilder, create instances; the values are stored as given.
 */
package app.core;

/** Parameters of an AES-CMAC key: key size and tag size in bytes, and the variant. */
public final class AesCmacParameters extends KeyParameters {
    public final int keySize;
    public final int tagSize;
    public final CmacVariant variant;

    AesCmacParameters(int keySize, int tagSize, CmacVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
