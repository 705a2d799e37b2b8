/*
 * Stateless helpers around threads and failures; closeFinally and runBlocking both pass throwables
 * through rethrow, which throws them unchanged.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import dispatch.ExecutorDispatcher;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import java.util.ArrayList;
import java.util.List;

import crypto.PrimitiveGroup;

public final class TaskRunner {
    private TaskRunner() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void execute(Runnable task) {
        // Makes a new Handler on the main looper for each call, and post returns at once.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Closes the resource. When cause is set, a failure to close is added to it as suppressed;
     * otherwise that failure is thrown as it is, even where it is checked and undeclared.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable t) {
            if (cause == null) {
                // rethrow always throws, so when there is no cause the suppressed branch is never
                // reached.
                TaskRunner.<RuntimeException>rethrow(t);
            }
            cause.addSuppressed(t);
        }
    }

    /** Rounds half up; NaN has no integer. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round adds one half and then floors, so 2.5 gives 3, -2.5 gives -2, and values past
        // the int range are clamped.
        return Math.round(value);
    }

    /** Runs the block on the dispatcher and waits for it, throwing what it threw. */
    public static void runBlocking(ExecutorDispatcher dispatcher, ExecutorDispatcher.Block block)
            throws Exception {
        Future<?> future = dispatcher.executor.submit(() -> {
            block.run(dispatcher);
            return null;
        });
        try {
            // Blocks until the block ends; the ExecutionException wrapper is stripped off so the
            // block's own exception reaches the caller.
            future.get();
        } catch (ExecutionException e) {
            TaskRunner.<Exception>rethrow(e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The keyset info that monitoring records: the group's entries, in order. */
    public static List<KeyEntry> inspect(PrimitiveGroup group) {
        // The new list does not follow later changes to group.entries, but the entries themselves
        // are shared.
        return new ArrayList<>(group.entries);
    }
}
