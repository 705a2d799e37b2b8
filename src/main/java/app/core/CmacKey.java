/*
 * Holds the settings of an AES-CMAC key: tag length in bytes, key version, and how its output is
 * prefixed.
 */
package app.core;

/** An AES-CMAC key's parameters: its tag size in bytes, its key version and its variant. */
public final class CmacKey extends CryptoKey {
    public final int tagSize;
    public final int version;
    public final CmacVariant variant;

    public CmacKey(int tagSize, int version, CmacVariant variant) {
        this.tagSize = tagSize;
        this.version = version;
        this.variant = variant;
    }
}
