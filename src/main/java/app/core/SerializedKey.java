/*
 * An immutable holder for one KeyData, made only through create because the constructor is
 * private.
 */
package app.core;

/** A key in its serialized form. */
public final class SerializedKey {
    public final KeyData keyData;

    private SerializedKey(KeyData keyData) {
        this.keyData = keyData;
    }

    public static SerializedKey create(KeyData keyData) {
        return new SerializedKey(keyData);
    }
}
