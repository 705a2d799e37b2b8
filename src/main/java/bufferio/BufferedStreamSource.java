/*
 * Lets an okio BufferedSource be used as a Closeable, where close closes the source.
 * InputStreamView exposes it as a java.io stream by reading through the source's inputStream(), so
 * the bytes it consumes are taken from that same source.
 */
package bufferio;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;

import okio.BufferedSource;

/** A buffered source of bytes, read through okio. */
public final class BufferedStreamSource implements Closeable {

    public final BufferedSource source;

    public BufferedStreamSource(BufferedSource source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    /** Reads the source as a stream. */
    public static final class InputStreamView extends FilterInputStream {

        public InputStreamView(BufferedStreamSource source) {
            super(source.source.inputStream());
        }
    }
}
