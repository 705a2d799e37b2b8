/*
 * Callers size a buffer with size() before write fills it from offset.
 */
package protocol;

public interface Encodable {
    /**
     * Writes from offset and returns the number of bytes written.
     */
    int write(byte[] buffer, int offset);

    /**
     * The number of bytes write needs.
     */
    int size();
}
