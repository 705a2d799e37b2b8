/*
 * Defines immutable bytes that subclasses supply through toByteArray; size is derived from them.
 */
package app.core;

/** Immutable bytes of a message field. */
public abstract class ByteData {
    public static final ByteData EMPTY = new LiteralByteData(new byte[0]);

    public abstract byte[] toByteArray();

    public int size() {
        // Builds the array only to read its length, so each call costs a full conversion.
        return toByteArray().length;
    }
}
