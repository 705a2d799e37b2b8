/*
 * Pairs an ExecutorService with Closeable: close calls shutdown, so tasks already submitted still
 * run but new submissions are rejected. A Block receives the dispatcher so it can submit more work
 * to the same executor.
 */
package dispatch;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;

/** Runs blocks of work on an executor, which it shuts down when closed. */
public final class ExecutorDispatcher implements Closeable {

    public final ExecutorService executor;

    public ExecutorDispatcher(ExecutorService executor) {
        this.executor = executor;
    }

    /** Work run on a dispatcher, which it may hand more work to. */
    public interface Block {

        void run(ExecutorDispatcher dispatcher) throws Exception;
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
