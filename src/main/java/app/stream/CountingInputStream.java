/*
 * Counts the bytes taken from the wrapped stream by reads and skips, and keeps that count in step
 * with mark and reset. For example, after reading 10 bytes, marking, then reading 5 more,
 * bytesRead is 15; reset rewinds the stream and sets the count back to 10.
 */
package app.stream;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class CountingInputStream extends FilterInputStream {
    /**
     * A value of -1 means no mark has been set, so reset fails.
     */
    public long markPosition = -1;
    public long bytesRead;

    public CountingInputStream(ByteArrayInputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int result = in.read(); // may throw

        if (result != -1) {
            bytesRead += 1;
        }

        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(n); // may throw
        bytesRead += skipped;
        return skipped;
    }

    @Override
    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
        markPosition = bytesRead;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }

        if (markPosition == -1) {
            throw new IOException("Mark not set");
        }

        in.reset(); // may throw
        bytesRead = markPosition;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // End of stream (-1) adds nothing to the count. read(byte[]) also ends up here through
        // FilterInputStream.
        int bytesRead = in.read(b, off, len); // may throw

        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }

        return bytesRead;
    }
}
