/*
 * Both methods default to throwing UnsupportedOperationException, so an implementation overrides
 * read, write or both; calling a method it did not override fails at run time.
 */
package codec;

import java.io.IOException;

/**
 * Reads values of one tag from a decoder or writes them to an encoder; a parser only reads and a
 * serializer only writes.
 */
public interface Codec<T> {

    default T read() throws IOException {
        throw new UnsupportedOperationException("Not a parser");
    }

    default void write(T value) throws IOException {
        throw new UnsupportedOperationException("Not a serializer");
    }
}
