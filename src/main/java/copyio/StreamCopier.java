/*
 * Copies until end of stream in 8 KB chunks. Progress values are bytes since the previous report,
 * not running totals.
 */
package copyio;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import callback.Callback;

/** Copies a stream, reporting the bytes copied since the last report at most once an interval. */
public final class StreamCopier {
    private StreamCopier() {
    }

    public static void copy(InputStream input, OutputStream output, long intervalMillis,
            Callback<Long, ?> listener) throws IOException {
        byte[] buffer = new byte[8192];
        long lastProgressMillis = System.currentTimeMillis();
        long copied = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            copied += read;
            // Thread.interrupted clears the flag; the current chunk is already written when
            // InterruptedIOException is thrown.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            long now = System.currentTimeMillis();
            // Example with a 500 ms interval: chunks read at 200 ms and 600 ms are reported
            // together at 600 ms, and the count restarts.
            if (listener != null && now >= lastProgressMillis + intervalMillis) {
                listener.call(copied);
                lastProgressMillis = now;
                copied = 0;
            }
        }
        // This last report may be 0; after a full copy, the reported counts add up to the bytes
        // copied.
        if (listener != null) {
            listener.call(copied);
        }
    }
}
