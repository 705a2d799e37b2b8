/*
 * Holds a key's bytes; the array is stored as given, not copied.
 */
package app.core;

/** A key: the secret bytes that a primitive works with. */
public class KeyMaterial extends AppHelpers {
    public final byte[] keyBytes;

    public KeyMaterial(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }
}
