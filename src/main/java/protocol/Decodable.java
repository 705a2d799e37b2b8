/*
 * Parsers report the bytes consumed, so callers can advance offset to the next structure.
 */
package protocol;

public interface Decodable {
    /**
     * Reads len bytes from offset and returns the number of bytes used.
     */
    int parse(byte[] buffer, int offset, int len);
}
