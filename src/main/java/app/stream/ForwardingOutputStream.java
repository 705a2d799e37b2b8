/*
 * Passes writes and close straight to the wrapped stream. Array writes go through in one call
 * rather than byte by byte, and close skips the flush that FilterOutputStream would do.
 */
package app.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ForwardingOutputStream extends FilterOutputStream {
    public ForwardingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len); // may throw
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b); // may throw
    }

    @Override
    public void close() throws IOException {
        out.close(); // may throw
    }
}
