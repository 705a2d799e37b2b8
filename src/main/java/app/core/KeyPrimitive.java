/*
 * Holds the key a primitive works over, fixed at construction.
 */
package app.core;

/** The primitive built over a key. */
public final class KeyPrimitive {
    public final KeyMaterial key;

    public KeyPrimitive(KeyMaterial key) {
        this.key = key;
    }
}
