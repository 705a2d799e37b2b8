package providers;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {

    public long count;

    /**
     * Takes the raw result of a read call, so an end-of-stream result leaves count unchanged.
     */
    public final void recordRead(int n) {
        addCount(n);
    }

    public final void addCount(long n) {
        // -1 marks end of stream and is not counted
        if (n != -1) {
            count += n;
        }
    }
}
