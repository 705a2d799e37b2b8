package app.io;

/**
 * Writes itself into a byte array.
 */
public interface ByteEncodable {
    /**
     * Writes from index n and returns the number of bytes written.
     */
    int encode(byte[] array, int n);

    /**
     * The number of bytes encode writes.
     */
    int size();
}
